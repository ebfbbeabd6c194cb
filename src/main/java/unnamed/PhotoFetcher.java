/*
 * Coroutine body with two modes, chosen by kind. Kind 0 fetches the address that a
 * ServiceContainer resolves from imageUrl, sending its User-Agent. It returns the bytes, or null
 * on a non-200 status, a body over limit bytes, or any error. Any other kind reads the image from
 * a file named by the URL's SHA-256 under the cache's photos directory, or downloads it and stores
 * it there. It then decodes the image subsampled against limit, puts it in PhotoCache.images and
 * records failures in PhotoCache.failedUrls. invoke runs each call on a fresh copy made by create.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

public final class PhotoFetcher extends ContinuationImpl implements SuspendFunction {
    public Object scope;
    /**
     * 0 selects the ServiceContainer download and any other value selects the Context
     * cache-and-decode path. source must match the kind, because create and invokeSuspend cast it.
     */
    public final byte kind;
    public final Object source;
    public final String imageUrl;
    /**
     * Kind 0: the largest body size in bytes that is still accepted. Other kinds: the minimum
     * short side, in pixels, used to choose the sample size.
     */
    public final int limit;

    public PhotoFetcher(Object source, String imageUrl, int limit, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.source = source;
        this.imageUrl = imageUrl;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) receiver;
        Continuation continuation = (Continuation) completion;
        switch (this.kind) {
            case 0:
                PhotoFetcher photoFetcher = (PhotoFetcher) create(continuation, coroutineScope);
                return photoFetcher.invokeSuspend(Unit.INSTANCE);
            default:
                PhotoFetcher photoFetcher2 = (PhotoFetcher) create(continuation, coroutineScope);
                return photoFetcher2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object receiver) {
        switch (this.kind) {
            case 0:
                PhotoFetcher photoFetcher = new PhotoFetcher((ServiceContainer) this.source, this.imageUrl, this.limit, continuation, (byte) 0);
                photoFetcher.scope = receiver;
                return photoFetcher;
            default:
                PhotoFetcher photoFetcher2 = new PhotoFetcher((Context) this.source, this.imageUrl, this.limit, continuation, (byte) 1);
                photoFetcher2.scope = receiver;
                return photoFetcher2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.kind) {
                case 0: {
                    // Downloads the resolved URL; gives up (null) once the body grows past the limit.
                    Results.throwOnFailure(result);
                    ServiceContainer container = (ServiceContainer) this.source;
                    Object body;
                    try {
                        // A URL that is not HTTP fails the cast to HttpURLConnection. That
                        // failure, like bad URLs, is caught below and ends as null.
                        URLConnection opened = new URL(container.resolveUrl(this.imageUrl)).openConnection();
                        HttpURLConnection connection = (HttpURLConnection) opened;
                        // 15 seconds to connect and 30 seconds per read.
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(30000);
                        connection.setRequestProperty("User-Agent", container.getUserAgent());
                        try {
                            body = null;
                            // Any status other than 200 leaves body null without reading.
                            if (connection.getResponseCode() == 200) {
                                InputStream input = connection.getInputStream();
                                try {
                                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                                    byte[] buffer = new byte[16384];
                                    // Reads in 16384-byte chunks and checks the size after each
                                    // write. With limit 100000, a 100000-byte body is returned
                                    // whole. A body that grows to 100001 bytes or more ends the
                                    // loop with body still null.
                                    do {
                                        int read = input.read(buffer);
                                        if (read < 0) {
                                            body = output.toByteArray();
                                            break;
                                        }
                                        output.write(buffer, 0, read);
                                    } while (output.size() <= this.limit);
                                } catch (Throwable e) {
                                    // On a read error, the stream is closed through
                                    // IoUtils.closeFinally and the error is rethrown to the outer
                                    // catch.
                                    IoUtils.closeFinally(input, e);
                                    throw e;
                                }
                                input.close();
                            }
                        } finally {
                            // The connection is released whether the status was 200, another
                            // status, or an error.
                            connection.disconnect();
                        }
                    } catch (Throwable e) {
                        // Every failure in open, connect, status or read becomes a ResultFailure,
                        // which the return turns into null, so kind 0 reports errors as null
                        // rather than throwing.
                        body = new ResultFailure(e);
                    }
                    return body instanceof ResultFailure ? null : body;
                }
                default: {
                    // Loads the photo from the disk cache or the network and decodes it downsampled to the limit.
                    Results.throwOnFailure(result);
                    File cacheDir = ((Context) this.source).getCacheDir();
                    // Cache files sit in a photos subdirectory of the app cache directory, which
                    // is created on demand.
                    File directory = new File(cacheDir, "photos");
                    directory.mkdirs();
                    // The name depends only on the URL's UTF-8 bytes, so the same URL always maps
                    // to the same file.
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    byte[] hash = digest.digest(this.imageUrl.getBytes(Charsets.UTF_8));
                    // Cache file name: hex SHA-256 of the URL
                    StringBuilder builder = new StringBuilder();
                    builder.append("");
                    int count = 0;
                    // The empty prefix, separator and suffix leave plain lowercase hex. The 32
                    // digest bytes give a 64-character name, and a byte of -1 is written as ff.
                    for (byte b : hash) {
                        if (++count > 1) {
                            builder.append("");
                        }
                        builder.append(String.format("%02x", Byte.valueOf(b)));
                    }
                    builder.append("");
                    File file = new File(directory, builder.toString());
                    byte[] bytes;
                    if (file.exists()) {
                        FileInputStream input = new FileInputStream(file);
                        try {
                            long size = file.length();
                            // A length above Integer.MAX_VALUE cannot fit in one Java array, so it
                            // is rejected before anything is allocated.
                            if (size > 2147483647L) {
                                throw new OutOfMemoryError("File " + file + " is too big (" + size + " bytes) to fit in memory.");
                            }
                            int expected = (int) size;
                            bytes = new byte[expected];
                            // Reads until the expected count arrives or the stream ends, advancing
                            // offset by each partial read.
                            int remaining = expected;
                            int offset = 0;
                            while (remaining > 0) {
                                int read = input.read(bytes, offset, remaining);
                                if (read < 0) {
                                    break;
                                }
                                remaining -= read;
                                offset += read;
                            }
                            // The stream ended early because the file shrank after length() was
                            // taken, so the array is cut to the bytes actually read.
                            if (remaining > 0) {
                                bytes = Arrays.copyOf(bytes, offset);
                            } else {
                                // A further byte means the file grew after length() was taken. The
                                // rest is gathered in an overflow buffer and appended: with 10
                                // expected and 5 extra, total is 15 and the tail goes to positions
                                // 10 to 14.
                                int extra = input.read();
                                if (extra != -1) {
                                    ExposedByteArrayOutputStream overflow = new ExposedByteArrayOutputStream(8193);
                                    overflow.write(extra);
                                    Strings.copyTo(input, overflow);
                                    int total = overflow.size() + expected;
                                    // A negative total means the int sum overflowed.
                                    if (total < 0) {
                                        throw new OutOfMemoryError("File " + file + " is too big to fit in memory.");
                                    }
                                    byte[] tail = overflow.getBuffer();
                                    bytes = Arrays.copyOf(bytes, total);
                                    System.arraycopy(tail, 0, bytes, expected, overflow.size());
                                }
                            }
                        } catch (Throwable e) {
                            IoUtils.closeFinally(input, e);
                            throw e;
                        }
                        input.close();
                    } else {
                        Object downloaded;
                        try {
                            // This path fetches imageUrl as given, with no resolveUrl or
                            // User-Agent, and uses a 20-second read timeout.
                            URLConnection opened = new URL(this.imageUrl).openConnection();
                            HttpURLConnection connection = (HttpURLConnection) opened;
                            connection.setConnectTimeout(15000);
                            connection.setReadTimeout(20000);
                            try {
                                downloaded = null;
                                if (connection.getResponseCode() == 200) {
                                    InputStream input = connection.getInputStream();
                                    try {
                                        // No check against limit happens here; on this path, limit
                                        // only affects the subsampling below.
                                        downloaded = Strings.readBytes(input);
                                    } catch (Throwable e) {
                                        IoUtils.closeFinally(input, e);
                                        throw e;
                                    }
                                    input.close();
                                }
                            } finally {
                                connection.disconnect();
                            }
                        } catch (Throwable e) {
                            downloaded = new ResultFailure(e);
                        }
                        // Errors and non-200 statuses both leave bytes null.
                        bytes = (byte[]) (downloaded instanceof ResultFailure ? null : downloaded);
                        // Only bodies under 5,000,000 bytes are cached, and larger ones are
                        // fetched again each time. The write happens before decoding; bytes that
                        // fail to decode are deleted below.
                        if (bytes != null && bytes.length < 5000000) {
                            FileOutputStream output = new FileOutputStream(file);
                            try {
                                output.write(bytes);
                            } catch (Throwable e) {
                                IoUtils.closeFinally(output, e);
                                throw e;
                            }
                            output.close();
                        }
                    }
                    Bitmap bitmap;
                    if (bytes != null) {
                        // The first pass decodes only the bounds into outWidth and outHeight,
                        // without allocating pixels.
                        BitmapFactory.Options bounds = new BitmapFactory.Options();
                        bounds.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
                        int sampleSize = 1;
                        // Doubles the sample size while the short side divided by the next size
                        // stays at or above limit. For 1000x800 with limit 150: 800/2=400 and
                        // 800/4=200 pass, but 800/8=100 stops it. The size is 4, giving about
                        // 250x200.
                        while (true) {
                            int min = Math.min(bounds.outWidth, bounds.outHeight);
                            int next = sampleSize * 2;
                            if (min / next < this.limit) {
                                break;
                            }
                            sampleSize = next;
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = sampleSize;
                        // The second pass decodes the pixels with that sample size and gives null
                        // if BitmapFactory cannot decode the data.
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    } else {
                        bitmap = null;
                    }
                    if (bitmap == null) {
                        // A null bitmap can come from a failed download, a non-200 status or
                        // failed decoding. Undecodable cached bytes are dropped, so the next call
                        // downloads again. The URL is recorded under the set's own lock.
                        file.delete();
                        HashSet failed = PhotoCache.failedUrls;
                        synchronized (failed) {
                            failed.add(this.imageUrl);
                        }
                        return null;
                    }
                    // Decoded images are stored in PhotoCache.images under the original URL, not
                    // its hash.
                    BitmapImage image = new BitmapImage(bitmap);
                    PhotoCache.images.put(this.imageUrl, image);
                    return image;
                }
            }
        } catch (Throwable e) {
            // Checked exceptions that escape the inner catches, such as cache file I/O errors or
            // an unavailable digest, are rethrown unchanged rather than wrapped.
            throw rethrowUnchecked(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

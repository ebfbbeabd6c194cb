/*
 * Prepares Android library archives for a Maven build, with the first argument choosing between a
 * test pass and a main pass. The test pass only copies classes from the test archives and writes a
 * properties file. The main pass copies each archive's classes, extracts and patches its
 * resources, and builds one aapt command from what it found. Both passes take archives in sorted
 * path order through list and extract classes through unpackClasses, so a later archive overwrites
 * same-named files from an earlier one.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin as `java AarTool.java main|test BASEDIR FRAMEWORK_RES`).
 * main: unpacks each AAR's classes into target/classes, gathers its res/, and runs Debian's aapt
 * to make the R classes (into target/build-src) and target/resources.ap_.
 * test: unpacks the test AARs into target/test-classes and writes Robolectric's test_config.
 */
public class AarTool {
    public static void main(String[] args) throws Exception {
        // args[1] is the project base directory; args[2] is read only by the main pass, as the -I
        // path.
        Path base = Paths.get(args[1]);
        Path target = base.resolve("target");
        // Any first argument other than "test" takes the main pass.
        if (args[0].equals("test")) {
            for (Path aar : list(target.resolve("test-aars"))) unpackClasses(aar, target.resolve("test-classes"));
            Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
            Files.createDirectories(config.getParent());
            // The custom package is an empty string when the app manifest has no package
            // attribute.
            Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                    + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                    + "android_custom_package=" + appPackage(base.resolve("src/main/AndroidManifest.xml")) + "\n");
            return;
        }
        Path classes = target.resolve("classes");
        // The app's own res folder is the first -S; each archive's res folder is appended after it
        // in sorted order.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[2],
                "-J", target.resolve("build-src").toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // Holds distinct package names, in first-seen order, from archives that ship both a
        // non-blank R.txt and a manifest.
        List<String> packages = new ArrayList<>();
        for (Path aar : list(target.resolve("aars"))) {
            unpackClasses(aar, classes);
            // For example, "core-1.0.aar" becomes "core-1.0"; a name without the suffix stays
            // unchanged.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = target.resolve("aar-res").resolve(name);
            boolean hasRes = false;
            // rtxt starts empty, so an archive without R.txt counts as blank at the later check.
            String manifest = null, rtxt = "";
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory()) continue;
                    if (e.getName().startsWith("res/")) {
                        String text = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                        Path out = res.resolve(e.getName());
                        Files.createDirectories(out.getParent());
                        if (e.getName().startsWith("res/values")) {
                            // Rewrites a self-closing id, so <id name="foo" /> becomes <item
                            // name="foo" type="id"/>, and swaps the android:lStar attr for a float
                            // attr named android_lStar.
                            text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>")
                                    .replace("<attr name=\"android:lStar\"/>", "<attr format=\"float\" name=\"android_lStar\"/>");
                            Files.writeString(out, text);
                        } else {
                            // Entries outside res/values are re-read and written as raw bytes, so
                            // binary files are never decoded as text.
                            Files.write(out, zip.getInputStream(e).readAllBytes());
                        }
                        hasRes = true;
                    } else if (e.getName().equals("AndroidManifest.xml")) {
                        manifest = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                    } else if (e.getName().equals("R.txt")) {
                        rtxt = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                    }
                }
            }
            // The folder is added only when the archive held at least one file under res/.
            if (hasRes) { command.add("-S"); command.add(res.resolve("res").toString()); }
            if (!rtxt.isBlank() && manifest != null) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                // Takes the first package attribute in the manifest text.
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }
        // For example, packages a.b and c.d give "a.b:c.d".
        if (!packages.isEmpty()) { command.add("--extra-packages"); command.add(String.join(":", packages)); }
        Process p = new ProcessBuilder(command).inheritIO().start();
        // inheritIO sends aapt output to the build console; a non-zero exit fails the step and
        // reports the full command.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + command);
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing folder yields an empty list, so that pass simply has no archives to process.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    static String appPackage(Path manifest) throws IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // Returns an empty string when no package attribute is found.
        return m.find() ? m.group(1) : "";
    }

    /** Unzips classes.jar and libs/*.jar of one AAR into the given class folder. */
    static void unpackClasses(Path aar, Path into) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // Each nested jar is read as a stream straight from the archive, without
                    // writing it to disk first.
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            // Directory entries are skipped, and each jar's MANIFEST.MF is skipped
                            // so none lands in the class folder.
                            if (c.isDirectory() || c.getName().equals("META-INF/MANIFEST.MF")) continue;
                            Path out = into.resolve(c.getName());
                            Files.createDirectories(out.getParent());
                            // Copies only the current nested entry; REPLACE_EXISTING lets later
                            // jars overwrite same-named files.
                            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }
}

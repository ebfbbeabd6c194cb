package unnamed;

/** A raw contact of a phone contact and the account type that owns it. */
public final class RawContactAccount {
    public final long id;
    public final String accountType;

    public RawContactAccount(long id, String accountType) {
        this.id = id;
        this.accountType = accountType;
    }
}

package unnamed;

/** A raw contact's organization data row: its id, company and title ("" when empty). */
public final class OrganizationRow {
    public final Long dataId;
    public final String company;
    public final String title;

    public OrganizationRow(Long dataId, String company, String title) {
        this.dataId = dataId;
        this.company = company;
        this.title = title;
    }
}

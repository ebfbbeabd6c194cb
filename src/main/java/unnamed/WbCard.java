/*
 * An immutable value type for a person's card: name, title, company, location, two URLs, an email
 * list and two Boolean flags. equals, hashCode and toString cover all ten fields in declaration
 * order. The String and Boolean fields may be null.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class WbCard {

    public final String fullName;

    public final String title;

    public final String company;

    public final String city;

    public final String country;

    public final String linkedinUrl;

    public final String photoUrl;

    /**
     * Must be non-null: equals and hashCode call its methods directly, unlike the other fields.
     */
    public final List emails;

    /**
     * Nullable, so each flag has three states: true, false or null.
     */
    public final Boolean faceChecked;

    public final Boolean photoRejected;

    public WbCard(String fullName, String title, String company, String city, String country, String linkedinUrl, String photoUrl, List emails, Boolean faceChecked, Boolean photoRejected) {
        this.fullName = fullName;
        this.title = title;
        this.company = company;
        this.city = city;
        this.country = country;
        this.linkedinUrl = linkedinUrl;
        this.photoUrl = photoUrl;
        this.emails = emails;
        this.faceChecked = faceChecked;
        this.photoRejected = photoRejected;
    }

    @Override
    public final boolean equals(Object other) {
        // The same object returns true at once; otherwise the other object must be a WbCard whose
        // every field matches, with Intrinsics.areEqual treating two nulls as equal.
        if (this != other) {
            if (other instanceof WbCard) {
                WbCard card = (WbCard) other;
                if (Intrinsics.areEqual(this.fullName, card.fullName) && Intrinsics.areEqual(this.title, card.title) && Intrinsics.areEqual(this.company, card.company) && Intrinsics.areEqual(this.city, card.city) && Intrinsics.areEqual(this.country, card.country) && Intrinsics.areEqual(this.linkedinUrl, card.linkedinUrl) && Intrinsics.areEqual(this.photoUrl, card.photoUrl) && this.emails.equals(card.emails) && Intrinsics.areEqual(this.faceChecked, card.faceChecked) && Intrinsics.areEqual(this.photoRejected, card.photoRejected)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String fullName = this.fullName;
        // Each null field adds 0, and the running value is multiplied by 31 after each field.
        // Example: with all strings and Booleans null and an empty emails list (hash 1 by the List
        // contract), the value is 0 through photoUrl, then (1 + 0) * 31 = 31, then 31 * 31 = 961
        // after faceChecked, and 961 is returned.
        int hash = (fullName == null ? 0 : fullName.hashCode()) * 31;
        String title = this.title;
        hash = (hash + (title == null ? 0 : title.hashCode())) * 31;
        String company = this.company;
        hash = (hash + (company == null ? 0 : company.hashCode())) * 31;
        String city = this.city;
        hash = (hash + (city == null ? 0 : city.hashCode())) * 31;
        String country = this.country;
        hash = (hash + (country == null ? 0 : country.hashCode())) * 31;
        String linkedinUrl = this.linkedinUrl;
        hash = (hash + (linkedinUrl == null ? 0 : linkedinUrl.hashCode())) * 31;
        String photoUrl = this.photoUrl;
        hash = (hash + (photoUrl == null ? 0 : photoUrl.hashCode())) * 31;
        hash = (this.emails.hashCode() + hash) * 31;
        Boolean faceChecked = this.faceChecked;
        hash = (hash + (faceChecked == null ? 0 : faceChecked.hashCode())) * 31;
        Boolean photoRejected = this.photoRejected;
        return hash + (photoRejected == null ? 0 : photoRejected.hashCode());
    }

    @Override
    public final String toString() {
        // Labels and values alternate in declaration order through StringFormatter, and the last
        // four fields are then appended directly.
        StringBuilder builder = StringFormatter.builderOf("WBCard(fullName=", this.fullName, ", title=", this.title, ", company=");
        StringFormatter.appendPairs(builder, this.company, ", city=", this.city, ", country=");
        StringFormatter.appendPairs(builder, this.country, ", linkedinUrl=", this.linkedinUrl, ", photoUrl=");
        builder.append(this.photoUrl);
        builder.append(", emails=");
        builder.append(this.emails);
        builder.append(", faceChecked=");
        builder.append(this.faceChecked);
        builder.append(", photoRejected=");
        builder.append(this.photoRejected);
        builder.append(")");
        return builder.toString();
    }
}

/*
 * Holds one trimmed country name, as GetServices.GetCountry reads it.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

public class CountryData {
    private String name;

    public CountryData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

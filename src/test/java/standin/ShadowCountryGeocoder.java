package standin;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder (Robolectric's finds no address): a position's country from a small table of country borders,
 * as boxes; the first box holding the position wins, so a small country stands before the larger one around it. A
 * position in none of them has no address.
 */
@Implements(Geocoder.class)
public class ShadowCountryGeocoder {
    /** Country code, south, north, west, east (degrees). */
    private static final Object[][] COUNTRIES = {
            {"MT", 35.78, 36.09, 14.18, 14.58},
            {"DK", 54.55, 57.76, 8.07, 12.70},
            {"FI", 59.80, 70.09, 20.55, 31.59},
            {"SE", 55.33, 69.06, 10.96, 24.17},
            {"IT", 35.49, 47.09, 6.63, 18.52},
            {"ES", 36.00, 43.79, -9.30, 3.33},
            {"GB", 49.96, 58.64, -7.57, 1.68},
    };

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> addresses = new ArrayList<>();
        for (Object[] country : COUNTRIES) {
            if (latitude >= (double) country[1] && latitude <= (double) country[2]
                    && longitude >= (double) country[3] && longitude <= (double) country[4]) {
                Address address = new Address(Locale.getDefault());
                address.setCountryCode((String) country[0]);
                addresses.add(address);
                break;
            }
        }
        return addresses;
    }
}

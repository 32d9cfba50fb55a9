/* Stand-in for Google Mobile Ads, which is not served: no ads are fetched or drawn. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

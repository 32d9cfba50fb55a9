/* Stand-in for Google Mobile Ads, which is not served: no ads are fetched or drawn. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

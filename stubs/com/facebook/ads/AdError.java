/* Stand-in for Facebook Audience Network's ad error. */
package com.facebook.ads;

/**
 * Abstract and message only; the real AdError also gives an error code.
 */
public abstract class AdError {
    public abstract String getErrorMessage();
}

/*
 * Holds an under-age tag and the debug geography copied from a builder.
 */
package consent;

import R1.ConsentRequestBuilder;

public final class ConsentRequestParams {
  public final boolean tagForUnderAgeOfConsent;
  public final int debugGeography;

  /**
   * Reads the builder only once, so later builder changes do not reach this object.
   */
  public ConsentRequestParams(boolean tagForUnderAgeOfConsent, ConsentRequestBuilder b)
  {
    this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    this.debugGeography = b.debugGeography;
  }

  public int getDebugGeography()
  {
    return this.debugGeography;
  }
}

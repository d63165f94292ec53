/*
 * Holds an error code and message from a consent form operation, both fixed at creation.
 */
package consent;

import androidx.annotation.RecentlyNonNull;

public final class FormError
{
  public final int errorCode;
  public final String message;

  public FormError(int errorCode, String message) {
    this.errorCode = errorCode;
    this.message = message;
  }
  public int getErrorCode() {
    return errorCode;
  }
  @RecentlyNonNull
  public String getMessage() {
    return message;
  }
}

/*
 * Holds four fixed integer resource identifiers as public constants for use elsewhere in the app.
 */
package resourceids;

/** @noinspection ALL*/
public final class ResourceIds {

    public static final int firstId = 2131755013;
    public static final int secondId = 2131755552;
    public static final int thirdId = 2131755564;
    public static final int fourthId = 2131755565;

}

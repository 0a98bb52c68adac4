/* Stand-in for HighLight (not served by the registry): the guide-overlay type Main2Activity declares a field of and never uses. */
package zhy.com.highlight;

/**
 * Has no members, while the library's HighLight adds and shows highlight overlays.
 */
public class HighLight {
}

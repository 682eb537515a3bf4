/*
 * Element type of UserDateResponse's "fb_native_banner" list; both keys come from AdKey.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

public class FB_NativeBanner extends AdKey {
}

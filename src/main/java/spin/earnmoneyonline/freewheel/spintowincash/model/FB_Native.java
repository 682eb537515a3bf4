/*
 * Element type of UserDateResponse's "fb_native" list; both keys come from AdKey.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

public class FB_Native extends AdKey {
}

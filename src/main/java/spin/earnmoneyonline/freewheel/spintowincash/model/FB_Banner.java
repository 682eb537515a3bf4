/*
 * Element type of UserDateResponse's "fb_banner" list; both keys come from AdKey.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

public class FB_Banner extends AdKey {
}

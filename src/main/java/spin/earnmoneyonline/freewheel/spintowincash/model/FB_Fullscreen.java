/*
 * Element type of UserDateResponse's "fb_fullscreen" list; both keys come from AdKey.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

public class FB_Fullscreen extends AdKey {
}

/*
 * Element type of UserDateResponse's "g_fullscreen" list; both keys come from AdKey.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

public class G_Fullscreen extends AdKey {
}

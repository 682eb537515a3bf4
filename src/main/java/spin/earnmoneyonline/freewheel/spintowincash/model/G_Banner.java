/*
 * Element type of UserDateResponse's "g_banner" list; both keys come from AdKey.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

public class G_Banner extends AdKey {
}

/*
 * Element type of UserDateResponse's "app_next" list; both keys come from AdKey.
 */
package spin.earnmoneyonline.freewheel.spintowincash.model;

public class AN_Advertisement extends AdKey {
}

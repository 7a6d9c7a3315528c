/*
 * Empty marker interface that the Method and Task interfaces extend.
 */
package lt.allerex.gmj;

public interface Customizable {
}

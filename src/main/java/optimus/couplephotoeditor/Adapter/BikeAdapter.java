/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package optimus.couplephotoeditor.Adapter;

public class BikeAdapter {
}

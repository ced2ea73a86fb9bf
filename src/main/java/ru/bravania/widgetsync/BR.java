package ru.bravania.widgetsync;

/**
 * A data binding generated holder class containing IDs for binding variables referenced by layouts
 * via an assignment expression or bindable attributes prefixed with a '@'. The name is prefixed by
 * an alias mapped to the variable value, or the variable name if no alias is found.
 * <p>
 * Note that the id constants stored in this class do not match the id R class does and are an
 * internal implementation only meant to be used for referring to BindingAdapters or for RecyclerView
 * assignments to match a binding property to a variable.
 * <p>
 * To use, reference the named field from a nested use statement. For example, a variable named
 * 'myVariable' can be referenced as
 * import static ru.bravania.widgetsync.BR.myVariable;
 * <pre>{@code
 *     @Bindable
 *     public int getMyField() {
 *         return myField;
 *     }
 *
 *     public void setMyField(int myField) {
 *         this.myField = myField;
 *         notifyPropertyChanged(myVariable);
 *     }
 * }</pre>
 */
public class BR {
  /**
   * Id 0 is reserved for "_all", which signals through notifyPropertyChanged that every bindable
   * property may have changed. The other ids only need to differ from it and from each other, and
   * they do not match R ids.
   */
  public static final int _all = 0;

  public static final int canAuthenticate = 1;

  public static final int item = 2;

  public static final int updateAlreadyDownloaded = 3;

  public static final int viewModel = 4;
}

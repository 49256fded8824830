package androidx.lifecycle.viewmodel.ktx;

public final class R {
  private R() {}

  public static final class id {
    /**
     * Designates the ViewModelStoreOwner associated with a {@link
     * android.view.View} subtree.
     */
    public static final int view_tree_view_model_store_owner = 0x7f090231;

    private id() {}
  }
}

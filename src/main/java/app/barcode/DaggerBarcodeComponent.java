/*
 * Builds the barcode scanner's component. builder() returns a fresh builder. context() and
 * themeProvider() each store one input, and build() passes both to the component implementation,
 * which keeps them in fields. Each builder call returns the same builder, so the calls can be
 * chained in any order before build().
 */
package app.barcode;

import android.content.Context;

import app.model.ThemeColorsSupplier;

import dagger.internal.Preconditions;

/**
 * Entry point for building the BarcodeComponent; build() fails unless both inputs were given.
 */
public final class DaggerBarcodeComponent {
  /**
   * Cannot be instantiated; builders come only from builder().
   */
  private DaggerBarcodeComponent() {
  }

  public static BarcodeComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements BarcodeComponent.Builder {
    private Context context;

    private ThemeColorsSupplier themeProvider;

    @Override
    public Builder context(Context context) {
      // Null is refused at the call, so build() has only to catch a setter that was never called.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder themeProvider(ThemeColorsSupplier themeProvider) {
      this.themeProvider = Preconditions.checkNotNull(themeProvider);
      return this;
    }

    @Override
    public BarcodeComponent build() {
      // Each check throws an IllegalStateException naming the type whose setter was skipped.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(themeProvider, ThemeColorsSupplier.class);
      return new BarcodeComponentImpl(context, themeProvider);
    }
  }

  private static final class BarcodeComponentImpl implements BarcodeComponent {
    private final BarcodeComponentImpl barcodeComponentImpl = this;

    private final Context context;

    private final ThemeColorsSupplier themeProvider;

    private BarcodeComponentImpl(Context contextParam, ThemeColorsSupplier themeProviderParam) {
      this.context = contextParam;
      this.themeProvider = themeProviderParam;
    }
  }
}

/*
 * Declares a WebViewActivity injector that sets no fields, while the Builder still requires an
 * ApplicationComponent before build() succeeds.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.di.modules.WebViewModule;
import org.renvirex.www.cgmp.module.home.WebViewActivity;

public final class DaggerWebViewComponent implements WebViewComponent {
  /**
   * The application component is accepted but not stored, because there is nothing to inject.
   */
  private DaggerWebViewComponent(ApplicationComponent applicationComponentParam) {

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WebViewActivity webViewActivity) {
    // This component has no target instances.
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * This setter only checks for null and then discards the module, so calling it changes
     * nothing.
     */
    @Deprecated
    public Builder webViewModule(WebViewModule webViewModule) {
      Preconditions.checkNotNull(webViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Still throws IllegalStateException if no application component was set, even though the
     * component never uses it.
     */
    public WebViewComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerWebViewComponent(applicationComponent);
    }
  }
}

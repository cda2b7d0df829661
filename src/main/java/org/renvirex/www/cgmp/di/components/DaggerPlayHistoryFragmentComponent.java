/*
 * Injects two fragment types, VideoPlayHistoryFragment and RadioPlayHistoryFragment, from one
 * PlayHistoryFragmentModule and an ApplicationComponent. After builder().build() checks both
 * inputs, initialize creates one DaoSession provider and three cached providers: a presenter for
 * each fragment type and a single PlayHistoryAdapter. Both presenter factories share the same
 * DaoSession provider. Because the adapter provider is shared and cached, a video fragment and a
 * radio fragment injected by the same component receive one adapter instance. Each inject overload
 * sets the base presenter, event bus and DaoSession, then the adapter.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.PlayHistoryAdapter;
import org.renvirex.www.cgmp.di.modules.PlayHistoryFragmentModule;
import org.renvirex.www.cgmp.di.modules.PlayHistoryFragmentModule_ProvidePlayHistoryAdapterFactory;
import org.renvirex.www.cgmp.di.modules.PlayHistoryFragmentModule_ProvideRadioPresenterFactory;
import org.renvirex.www.cgmp.di.modules.PlayHistoryFragmentModule_ProvideVideoPresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment2_MembersInjector;
import org.renvirex.www.cgmp.module.mine.play_history.RadioPlayHistoryFragment;
import org.renvirex.www.cgmp.module.mine.play_history.RadioPlayHistoryFragment_MembersInjector;
import org.renvirex.www.cgmp.module.mine.play_history.RadioPlayHistoryPresenter;
import org.renvirex.www.cgmp.module.mine.play_history.VideoPlayHistoryFragment;
import org.renvirex.www.cgmp.module.mine.play_history.VideoPlayHistoryFragment_MembersInjector;
import org.renvirex.www.cgmp.module.mine.play_history.VideoPlayHistoryPresenter;

@SuppressWarnings("all")
public final class DaggerPlayHistoryFragmentComponent implements PlayHistoryFragmentComponent {
  /**
   * Read during each injection for the event bus and DaoSession, which are not stored in this
   * component.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * One provider instance feeds both presenter factories, so each presenter asks the parent for
   * the session when it is first built.
   */
  private Provider<DaoSession> getDaoSessionProvider;

  /**
   * Separate cache from the radio presenter: the video fragment gets a VideoPlayHistoryPresenter,
   * and the radio fragment never sees it.
   */
  private Provider<VideoPlayHistoryPresenter> provideVideoPresenterProvider;

  /**
   * Serves both fragment types; whichever fragment is injected first triggers creation, and the
   * other then reuses that same adapter.
   */
  private Provider<PlayHistoryAdapter> providePlayHistoryAdapterProvider;

  private Provider<RadioPlayHistoryPresenter> provideRadioPresenterProvider;

  private DaggerPlayHistoryFragmentComponent(PlayHistoryFragmentModule playHistoryFragmentModule,
      ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    // All four provider fields must be set before either inject overload runs, which this call in
    // the constructor guarantees.
    initialize(playHistoryFragmentModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PlayHistoryFragmentModule playHistoryFragmentModule,
      final ApplicationComponent applicationComponent) {
    // Created first because both presenter factories below receive it; moving it after them would
    // give those factories a null provider.
    this.getDaoSessionProvider = new DaoSessionProvider(applicationComponent);
    this.provideVideoPresenterProvider =
        DoubleCheck.provider(
            PlayHistoryFragmentModule_ProvideVideoPresenterFactory.create(
                playHistoryFragmentModule, getDaoSessionProvider));
    // Built from the module only, with no session input, and cached so both fragment types share
    // it.
    this.providePlayHistoryAdapterProvider =
        DoubleCheck.provider(
            PlayHistoryFragmentModule_ProvidePlayHistoryAdapterFactory.create(
                playHistoryFragmentModule));
    // Same session provider as the video presenter, but DoubleCheck keeps a distinct single
    // RadioPlayHistoryPresenter.
    this.provideRadioPresenterProvider =
        DoubleCheck.provider(
            PlayHistoryFragmentModule_ProvideRadioPresenterFactory.create(
                playHistoryFragmentModule, getDaoSessionProvider));
  }

  /**
   * Overload chosen by the static type of the argument; a VideoPlayHistoryFragment receives the
   * video presenter.
   */
  @Override
  public void inject(VideoPlayHistoryFragment fragment) {
    injectVideoPlayHistoryFragment(fragment);
  }

  /**
   * A RadioPlayHistoryFragment is routed here and receives the radio presenter instead.
   */
  @Override
  public void inject(RadioPlayHistoryFragment fragment) {
    injectRadioPlayHistoryFragment(fragment);
  }

  private VideoPlayHistoryFragment injectVideoPlayHistoryFragment(VideoPlayHistoryFragment instance) {
    // On the first video injection this builds the video presenter, pulling the DaoSession from
    // the parent through getDaoSessionProvider.
    BaseFragment2_MembersInjector.injectMPresenter(instance, provideVideoPresenterProvider.get());
    BaseFragment2_MembersInjector.injectMEventBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getEventBus(),
            "Cannot return null from a non-@Nullable component method"));
    // Asks the parent directly rather than through getDaoSessionProvider; a null result stops
    // injection with NullPointerException.
    BaseFragment2_MembersInjector.injectMDaoSession(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDaoSession(),
            "Cannot return null from a non-@Nullable component method"));
    // Same adapter object that injectRadioPlayHistoryFragment hands out, e.g. injecting one video
    // and one radio fragment leaves both holding one PlayHistoryAdapter.
    VideoPlayHistoryFragment_MembersInjector.injectMPlayHistoryAdapter(instance, providePlayHistoryAdapterProvider.get());
    return instance;
  }

  private RadioPlayHistoryFragment injectRadioPlayHistoryFragment(RadioPlayHistoryFragment instance) {
    // Uses the radio presenter cache, so radio fragments injected by this component share one
    // RadioPlayHistoryPresenter.
    BaseFragment2_MembersInjector.injectMPresenter(instance, provideRadioPresenterProvider.get());
    BaseFragment2_MembersInjector.injectMEventBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getEventBus(),
            "Cannot return null from a non-@Nullable component method"));
    // A null session from the parent raises NullPointerException, so the adapter below is not set
    // on this fragment.
    BaseFragment2_MembersInjector.injectMDaoSession(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDaoSession(),
            "Cannot return null from a non-@Nullable component method"));
    // Reads the adapter provider also used for video fragments, so the two fragment types share
    // one cached adapter.
    RadioPlayHistoryFragment_MembersInjector.injectMPlayHistoryAdapter(instance, providePlayHistoryAdapterProvider.get());
    return instance;
  }

  /**
   * Requires the fragment module and the parent; null setter arguments are rejected immediately,
   * and omitted setters are caught in build().
   */
  public static final class Builder {
    private PlayHistoryFragmentModule playHistoryFragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder playHistoryFragmentModule(
        PlayHistoryFragmentModule playHistoryFragmentModule) {
      this.playHistoryFragmentModule = Preconditions.checkNotNull(playHistoryFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PlayHistoryFragmentComponent build() {
      // IllegalStateException names PlayHistoryFragmentModule when its setter was never called.
      Preconditions.checkBuilderRequirement(playHistoryFragmentModule, PlayHistoryFragmentModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPlayHistoryFragmentComponent(playHistoryFragmentModule, applicationComponent);
    }
  }

  private static class DaoSessionProvider implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    DaoSessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Called by both presenter factories; each call asks the parent again and throws
     * NullPointerException on null instead of returning it.
     */
    @Override
    public DaoSession get() {
      return Preconditions.checkNotNull(
          applicationComponent.getDaoSession(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}

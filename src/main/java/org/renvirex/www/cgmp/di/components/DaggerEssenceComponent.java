/*
 * Implements EssenceComponent from an EssenceModule and an ApplicationComponent. initialize builds
 * a chain of caching providers: the DaoSession from the application component feeds the presenter
 * factory, and that presenter feeds the drop-menu adapter factory. The essence item adapter stands
 * alone. inject hands the presenter, EventBus and DaoSession to BaseActivity_MembersInjector, and
 * the two adapters and Gson to EssenceActivity_MembersInjector. Because of the caching, the
 * drop-menu adapter and the activity receive the same presenter instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.DropMenuAdapter;
import org.renvirex.www.cgmp.adapter.EssenceItemAdapter;
import org.renvirex.www.cgmp.di.modules.EssenceModule;
import org.renvirex.www.cgmp.di.modules.EssenceModule_ProvideDropMenuAdapterFactory;
import org.renvirex.www.cgmp.di.modules.EssenceModule_ProvideEssenceItemAdapterFactory;
import org.renvirex.www.cgmp.di.modules.EssenceModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.essence.EssenceActivity;
import org.renvirex.www.cgmp.module.essence.EssenceActivity_MembersInjector;
import org.renvirex.www.cgmp.module.essence.IEssenceContract;

public final class DaggerEssenceComponent implements EssenceComponent {
    /**
     * Uncached wrapper around applicationComponent.getDaoSession, passed only to the presenter
     * factory.
     */
    private Provider<DaoSession> getDaoSessionProvider;

    private Provider<IEssenceContract.IPresenter> providePresenterProvider;

    private Provider<DropMenuAdapter> provideDropMenuAdapterProvider;

    private Provider<EssenceItemAdapter> provideEssenceItemAdapterProvider;

    private final ApplicationComponent applicationComponent;

    private DaggerEssenceComponent(
            EssenceModule essenceModuleParam, ApplicationComponent applicationComponentParam) {

        this.applicationComponent = applicationComponentParam;
        initialize(essenceModuleParam, applicationComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(
            final EssenceModule essenceModuleParam,
            final ApplicationComponent applicationComponentParam) {
        // Order matters because each provider is passed to the next factory by reference. The
        // DaoSession provider must exist before the presenter provider, and the presenter provider
        // before the drop-menu adapter provider.
        this.getDaoSessionProvider = new DaoSessionProvider(applicationComponentParam);
        this.providePresenterProvider =
                DoubleCheck.provider(
                        EssenceModule_ProvidePresenterFactory.create(
                                essenceModuleParam, getDaoSessionProvider));
        // Built on the cached presenter provider, so this adapter and the presenter injected into
        // the activity are one and the same object.
        this.provideDropMenuAdapterProvider =
                DoubleCheck.provider(
                        EssenceModule_ProvideDropMenuAdapterFactory.create(
                                essenceModuleParam, providePresenterProvider));
        // Needs only the module, so its position in this sequence has no effect.
        this.provideEssenceItemAdapterProvider =
                DoubleCheck.provider(
                        EssenceModule_ProvideEssenceItemAdapterFactory.create(essenceModuleParam));
    }

    @Override
    public void inject(EssenceActivity activity) {
        injectEssenceActivity(activity);
    }

    /**
     * The first call here creates the cached presenter and both adapters, and later calls on the
     * same component reuse them. EventBus, DaoSession and Gson, by contrast, are fetched from
     * applicationComponent each time.
     */
    private EssenceActivity injectEssenceActivity(EssenceActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
        BaseActivity_MembersInjector.injectMEventBus(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.getEventBus(),
                        "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectMDaoSession(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.getDaoSession(),
                        "Cannot return null from a non-@Nullable component method"));
        EssenceActivity_MembersInjector.injectDropMenuAdapter(
                instance, provideDropMenuAdapterProvider.get());
        EssenceActivity_MembersInjector.injectMEssenceAdapter(
                instance, provideEssenceItemAdapterProvider.get());
        // Gson is read straight from the application component rather than through a provider
        // field; a null result throws NullPointerException.
        EssenceActivity_MembersInjector.injectMGson(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.getGson(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Delegates every get to applicationComponent.getDaoSession and rejects null with
     * NullPointerException, adding no caching of its own.
     */
    private static class DaoSessionProvider implements Provider<DaoSession> {
        private final ApplicationComponent applicationComponent;

        DaoSessionProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public DaoSession get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getDaoSession(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private EssenceModule essenceModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder essenceModule(EssenceModule essenceModule) {
            this.essenceModule = Preconditions.checkNotNull(essenceModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Throws IllegalStateException naming the missing part if essenceModule or
         * applicationComponent was never set; null arguments are already rejected by the setters.
         */
        public EssenceComponent build() {
            if (essenceModule == null) {
                throw new IllegalStateException(EssenceModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerEssenceComponent(essenceModule, applicationComponent);
        }
    }
}

/*
 * Builds an AppComponent from nineteen dependencies, each reached through its own provider field
 * of type g7.a_2. The constructor only stores the providers. Nothing is resolved until get() runs.
 * Every call to get() asks all nineteen providers again in field order and passes the results to
 * AppComponent's constructor. Whether two AppComponents share a dependency instance therefore
 * depends on what each provider returns, not on this class.
 */
package app.ui;

import app.service.NavigationState;
import app.service.ThemeState;
import app.service.SettingsStore;
import app.service.LocaleProvider;
import app.service.DeviceInfo;
import app.service.NetworkMonitor;
import app.image.ImageLoader;
import app.service.EventBus;
import app.screen.ContentScreen;
import app.service.PermissionChecker;
import app.service.Analytics;
import app.service.CacheManager;
import app.service.Clock;
import app.service.Preferences;
import app.service.Scheduler;
import app.service.Connectivity;
import app.storage.Storage;
import app.service.Telemetry;

/**
 * Adding or removing a dependency means changing five matching places: the field, the constructor
 * parameter, its assignment, the local in get(), and the AppComponent argument at the same
 * position.
 */
public final class ComponentProvider implements g7.a_2 {

    /**
     * One provider per AppComponent dependency. None is checked for null, so a null provider fails
     * only later, with a NullPointerException when get() calls it.
     */
    public final g7.a_2<LayoutFactory> layoutFactoryProvider;

    public final g7.a_2<NavigationState> navigationStateProvider;

    public final g7.a_2<ThemeState> themeStateProvider;

    public final g7.a_2<SettingsStore> settingsStoreProvider;

    public final g7.a_2<LocaleProvider> localeProviderProvider;

    public final g7.a_2<DeviceInfo> deviceInfoProvider;

    public final g7.a_2<NetworkMonitor> networkMonitorProvider;

    public final g7.a_2<ImageLoader> imageLoaderProvider;

    public final g7.a_2<EventBus> eventBusProvider;

    public final g7.a_2<ContentScreen> contentScreenProvider;

    public final g7.a_2<PermissionChecker> permissionCheckerProvider;

    public final g7.a_2<Analytics> analyticsProvider;

    public final g7.a_2<CacheManager> cacheManagerProvider;

    public final g7.a_2<Clock> clockProvider;

    public final g7.a_2<Preferences> preferencesProvider;

    public final g7.a_2<Scheduler> schedulerProvider;

    public final g7.a_2<Connectivity> connectivityProvider;

    public final g7.a_2<Storage> storageProvider;

    public final g7.a_2<Telemetry> telemetryProvider;

    /**
     * Parameters follow the same order as the fields and as AppComponent's arguments, which keeps
     * the wiring easy to check line by line.
     */
    public ComponentProvider(g7.a_2<LayoutFactory> layoutFactoryProvider, g7.a_2<NavigationState> navigationStateProvider, g7.a_2<ThemeState> themeStateProvider, g7.a_2<SettingsStore> settingsStoreProvider, g7.a_2<LocaleProvider> localeProviderProvider, g7.a_2<DeviceInfo> deviceInfoProvider, g7.a_2<NetworkMonitor> networkMonitorProvider, g7.a_2<ImageLoader> imageLoaderProvider, g7.a_2<EventBus> eventBusProvider, g7.a_2<ContentScreen> contentScreenProvider, g7.a_2<PermissionChecker> permissionCheckerProvider, g7.a_2<Analytics> analyticsProvider, g7.a_2<CacheManager> cacheManagerProvider, g7.a_2<Clock> clockProvider, g7.a_2<Preferences> preferencesProvider, g7.a_2<Scheduler> schedulerProvider, g7.a_2<Connectivity> connectivityProvider, g7.a_2<Storage> storageProvider, g7.a_2<Telemetry> telemetryProvider) {
        this.layoutFactoryProvider = layoutFactoryProvider;
        this.navigationStateProvider = navigationStateProvider;
        this.themeStateProvider = themeStateProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.localeProviderProvider = localeProviderProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.eventBusProvider = eventBusProvider;
        this.contentScreenProvider = contentScreenProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.analyticsProvider = analyticsProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.clockProvider = clockProvider;
        this.preferencesProvider = preferencesProvider;
        this.schedulerProvider = schedulerProvider;
        this.connectivityProvider = connectivityProvider;
        this.storageProvider = storageProvider;
        this.telemetryProvider = telemetryProvider;
    }

    /**
     * Resolves every provider in a fixed order, from layoutFactory through telemetry, before
     * building anything. An exception from any provider's get() leaves the remaining providers
     * unresolved and no AppComponent is returned.
     */
    @Override
    public final Object get() {
        LayoutFactory layoutFactory = this.layoutFactoryProvider.get();
        NavigationState navigationState = this.navigationStateProvider.get();
        ThemeState themeState = this.themeStateProvider.get();
        SettingsStore settingsStore = this.settingsStoreProvider.get();
        LocaleProvider localeProvider = this.localeProviderProvider.get();
        DeviceInfo deviceInfo = this.deviceInfoProvider.get();
        NetworkMonitor networkMonitor = this.networkMonitorProvider.get();
        ImageLoader imageLoader = this.imageLoaderProvider.get();
        EventBus eventBus = this.eventBusProvider.get();
        ContentScreen contentScreen = this.contentScreenProvider.get();
        PermissionChecker permissionChecker = this.permissionCheckerProvider.get();
        Analytics analytics = this.analyticsProvider.get();
        CacheManager cacheManager = this.cacheManagerProvider.get();
        Clock clock = this.clockProvider.get();
        Preferences preferences = this.preferencesProvider.get();
        Scheduler scheduler = this.schedulerProvider.get();
        Connectivity connectivity = this.connectivityProvider.get();
        Storage storage = this.storageProvider.get();
        Telemetry telemetry = this.telemetryProvider.get();
        // Arguments are passed by position in field order, so they must stay aligned with
        // AppComponent's constructor parameters.
        return new AppComponent(layoutFactory, navigationState, themeState, settingsStore, localeProvider, deviceInfo, networkMonitor, imageLoader, eventBus, contentScreen, permissionChecker, analytics, cacheManager, clock, preferences, scheduler, connectivity, storage, telemetry);
    }
}

/*
 * Builds a CompositeDeepLinkResolver from a legacy parser and a mobile parser for Dagger;
 * RepositoryFactory and SettingsFactory in this package build those two parser types. The
 * providers are only stored at construction and asked for their objects inside get(), so each
 * get() call builds a new resolver from whatever the two providers return at that moment.
 */
package app.deeplink;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CompositeDeepLinkResolverFactory implements Factory<CompositeDeepLinkResolver> {
  private final Provider<LegacyDeepLinkParser> legacyParserProvider;

  private final Provider<MobileDeepLinkParser> mobileParserProvider;

  public CompositeDeepLinkResolverFactory(Provider<LegacyDeepLinkParser> legacyParserProvider,
      Provider<MobileDeepLinkParser> mobileParserProvider) {
    this.legacyParserProvider = legacyParserProvider;
    this.mobileParserProvider = mobileParserProvider;
  }

  public static CompositeDeepLinkResolverFactory create(Provider<LegacyDeepLinkParser> legacyParserProvider,
      Provider<MobileDeepLinkParser> mobileParserProvider) {
    return new CompositeDeepLinkResolverFactory(legacyParserProvider, mobileParserProvider);
  }

  /**
   * Constructs the resolver directly from ready objects without the providers; the argument order
   * is legacy parser first, then mobile parser.
   */
  public static CompositeDeepLinkResolver newInstance(LegacyDeepLinkParser legacyParser,
      MobileDeepLinkParser mobileParser) {
    return new CompositeDeepLinkResolver(legacyParser, mobileParser);
  }

  @Override
  public CompositeDeepLinkResolver get() {
    return newInstance(legacyParserProvider.get(), mobileParserProvider.get());
  }
}

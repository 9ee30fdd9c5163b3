package com.zennetec.storage;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in: the SQLCipher native library can't load under Robolectric, so the encrypted open
 * helper factory opens plain framework SQLite databases instead (key and hook are not applied).
 */
@Implements(value = SupportOpenHelperFactory.class, isInAndroidSdk = false)
public class ShadowSupportOpenHelperFactory {
  @Implementation
  protected SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
    return new FrameworkSQLiteOpenHelperFactory().create(configuration);
  }
}

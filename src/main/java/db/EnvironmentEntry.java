/*
 * Immutable record of one stored environment. The constructor fills every final field, and the
 * getters return those fields unchanged. toEnvironmentModel copies every field except the index
 * into an EnvironmentModel. A changed environment therefore needs a new entry rather than a
 * mutation.
 */
package db;

import com.zennetec.sdk.auth.environments.AuthEnvironmentType;
import com.zennetec.sdk.auth.environments.EnvironmentModel;

/**
 * One stored environment, a row of the EnvironmentEntity table, keyed by its url. The selected
 * flag is the environment's forced local login; the index is its insert order in the list.
 */
public class EnvironmentEntry {
    private final String id;
    private final String url;
    private final String name;
    private final AuthEnvironmentType type;
    private final String minVersion;
    private final boolean selected;
    private final String forceSsoId;
    private final String emailSysId;
    private final int index;
    private final boolean mobileHop;
    private final boolean readWriteMode;
    private final String hopTaskNumber;

    /**
     * Takes url before name, while EnvironmentModel takes name before url. Swapping two String
     * arguments still compiles, so callers must follow this order.
     */
    public EnvironmentEntry(String id, String url, String name, AuthEnvironmentType type,
                            String minVersion, boolean selected, String forceSsoId,
                            String emailSysId, int index, boolean mobileHop,
                            boolean readWriteMode, String hopTaskNumber) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.type = type;
        this.minVersion = minVersion;
        this.selected = selected;
        this.forceSsoId = forceSsoId;
        this.emailSysId = emailSysId;
        this.index = index;
        this.mobileHop = mobileHop;
        this.readWriteMode = readWriteMode;
        this.hopTaskNumber = hopTaskNumber;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public AuthEnvironmentType getType() {
        return type;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getForceSsoId() {
        return forceSsoId;
    }

    public String getEmailSysId() {
        return emailSysId;
    }

    public int getIndex() {
        return index;
    }

    public boolean isMobileHop() {
        return mobileHop;
    }

    public boolean isReadWriteMode() {
        return readWriteMode;
    }

    public String getHopTaskNumber() {
        return hopTaskNumber;
    }

    /**
     * The index is not passed on, so the list order is lost once entries become models; read
     * getIndex before converting if the order matters.
     */
    public EnvironmentModel toEnvironmentModel() {
        return new EnvironmentModel(id, name, url, type, minVersion, selected, forceSsoId,
                emailSysId, mobileHop, readWriteMode, hopTaskNumber);
    }
}

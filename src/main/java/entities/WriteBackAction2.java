package entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.offline.SyncStatus;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.Date;
import java.util.List;

/**
 * A write-back action queued while offline, one row of the OfflineWriteBackActions table. The
 * request body, redirection and metadata are stored as JSON; an id of 0 lets the database assign
 * one on insert.
 */
@Entity(tableName = "OfflineWriteBackActions")
public class WriteBackAction2 implements OutboxItem {

    @PrimaryKey(autoGenerate = true)
    public int id;

    public PostWriteBackActionBody postWriteBackActionBody;

    public String actionId;

    public Date writeBackCreatedOnDate;

    public SyncStatus syncStatus;

    public String syncMessage;

    public String actionName;

    public List<? extends ParamValue<?>> paramValueList;

    public Redirection redirection;

    public FullDocumentNetworkModel parameterMetaData;

    /**
     * A new row for an action done offline, not yet synced; the action id is the body's and the
     * database assigns the row id.
     */
    public static WriteBackAction2 create(PostWriteBackActionBody postWriteBackActionBody,
                                          Date writeBackCreatedOnDate,
                                          SyncStatus syncStatus,
                                          String actionName,
                                          List<? extends ParamValue<?>> paramValueList,
                                          Redirection redirection,
                                          FullDocumentNetworkModel parameterMetaData) {
        WriteBackAction2 action = new WriteBackAction2();
        action.postWriteBackActionBody = postWriteBackActionBody;
        action.actionId = postWriteBackActionBody != null ? postWriteBackActionBody.getActionId() : null;
        action.writeBackCreatedOnDate = writeBackCreatedOnDate;
        action.syncStatus = syncStatus;
        action.actionName = actionName;
        action.paramValueList = paramValueList;
        action.redirection = redirection;
        action.parameterMetaData = parameterMetaData;
        return action;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public Date getDate() {
        return writeBackCreatedOnDate;
    }

    /** The outbox shows the action's name. */
    @Override
    public String getLabel() {
        return actionName;
    }

    @Override
    public SyncStatus getStatus() {
        return syncStatus;
    }

    @Override
    public String getErrorMessage() {
        return syncMessage;
    }

    /** A failed or rejected sync may be tried again. */
    @Override
    public boolean canRetry() {
        return syncStatus == SyncStatus.FAILED || syncStatus == SyncStatus.SYNC_ERROR;
    }

    /** Whether the action was submitted from a parameter screen, whose document it keeps. */
    public boolean isParameterizedInput() {
        return parameterMetaData != null;
    }

    /** The parameter screen's document, or null for a plain write-back. */
    public FullDocumentNetworkModel getDocument() {
        return parameterMetaData;
    }

    /** Whether a write-back request body is queued for the action. */
    public boolean isWriteBack() {
        return postWriteBackActionBody != null;
    }
}

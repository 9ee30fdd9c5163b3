package entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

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
public class WriteBackAction2 {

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
}

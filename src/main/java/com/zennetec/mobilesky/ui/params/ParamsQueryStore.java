package com.zennetec.mobilesky.ui.params;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.mobilesky.repository.ParamListRepository;
import com.zennetec.sdk.rest.models.application.report.params.field.Input;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The query params of one report/action form: one Param per field, holding the value stored for
 * it (from the outbox or database) or none, the last search text typed for each list, and the
 * form's symbols. Every change is published on getParamsLive() and announced to the refresh
 * listener; the params listener hears which params changed.
 */
public class ParamsQueryStore implements ParamHolder {

    /** Told which params got a new value (the whole form once, when the listener is set). */
    public interface ParamsListener {
        void onParamsChanged(List<Param> params);
    }

    private final List<ParamFieldModel> fields;
    private final List<Param> params;
    private final CustomMapDelegate delegate;
    private final String requestContext;
    private final ParamListRepository validationService;
    private final String subflowDocumentId;
    private final Map<String, String> lastListQueries;
    private final MutableLiveData<List<Param>> paramsLive = new MutableLiveData<>();

    private ParamsListener paramsListener;
    private Runnable refreshListener;
    private Consumer<Boolean> loadingListener;

    public ParamsQueryStore(List<ParamFieldModel> paramFieldModels,
                            List<? extends ParamValue> dbValues,
                            CustomMapDelegate delegate,
                            String requestContext,
                            ParamListRepository validationService,
                            String subflowDocumentId) {
        this.fields = paramFieldModels != null ? new ArrayList<>(paramFieldModels) : new ArrayList<>();
        this.delegate = delegate;
        this.requestContext = requestContext;
        this.validationService = validationService;
        this.subflowDocumentId = subflowDocumentId;
        this.lastListQueries = new HashMap<>();
        this.params = new ArrayList<>();
        for (ParamFieldModel field : this.fields) {
            params.add(Param.create(field, findValue(dbValues, field.getId())));
        }
        paramsLive.setValue(new ArrayList<>(params));
    }

    private ParamsQueryStore(ParamsQueryStore source) {
        this.fields = source.fields;
        this.delegate = source.delegate;
        this.requestContext = source.requestContext;
        this.validationService = source.validationService;
        this.subflowDocumentId = source.subflowDocumentId;
        this.lastListQueries = new HashMap<>(source.lastListQueries);
        this.params = new ArrayList<>();
        for (Param param : source.params) {
            params.add(param.clone());
        }
        paramsLive.setValue(new ArrayList<>(params));
    }

    private static ParamValue<?> findValue(List<? extends ParamValue> values, String id) {
        if (values == null || id == null) {
            return null;
        }
        for (ParamValue<?> value : values) {
            if (value != null && id.equals(value.getId())) {
                return value;
            }
        }
        return null;
    }

    // --- listeners ---

    public void setParamsListener(ParamsListener listener) {
        this.paramsListener = listener;
        if (listener != null) {
            listener.onParamsChanged(new ArrayList<>(params));
        }
    }

    public void setRefreshListener(Runnable refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** The consumer hears at once, and after every change, whether a param is still loading. */
    public void bindLoading(Consumer<Boolean> loadingListener) {
        this.loadingListener = loadingListener;
        if (loadingListener != null) {
            loadingListener.accept(isValidationPending());
        }
    }

    private void publish(List<Param> changed) {
        paramsLive.postValue(new ArrayList<>(params));
        if (loadingListener != null) {
            loadingListener.accept(isValidationPending());
        }
        if (refreshListener != null) {
            refreshListener.run();
        }
        if (paramsListener != null && changed != null && !changed.isEmpty()) {
            paramsListener.onParamsChanged(changed);
        }
    }

    /** Publishes the params again (when true) after a param was changed in place. */
    public void markDirty(boolean dirty) {
        if (dirty) {
            publish(null);
        }
    }

    // --- params ---

    /** The params the form shows. */
    public List<Param> getParams() {
        List<Param> active = new ArrayList<>();
        for (Param param : params) {
            if (param.isActive()) {
                active.add(param);
            }
        }
        return active;
    }

    /** Every param of the form, shown or not. */
    public List<Param> getEntries() {
        return new ArrayList<>(params);
    }

    public List<ParamFieldModel> getFields() {
        return Collections.unmodifiableList(fields);
    }

    public LiveData<List<Param>> getParamsLive() {
        return paramsLive;
    }

    public Param findById(String id) {
        if (id == null) {
            return null;
        }
        for (Param param : params) {
            if (id.equals(param.getId())) {
                return param;
            }
        }
        return null;
    }

    public ParamValue<?> getValueById(String id) {
        Param param = findById(id);
        return param != null ? param.getParamValue() : null;
    }

    public void removeParam(Param param) {
        if (param != null && params.remove(findById(param.getId()))) {
            publish(null);
        }
    }

    /** Every param of the form was removed (its fields remain). */
    public boolean isCleared() {
        return params.isEmpty() && !fields.isEmpty();
    }

    /** Every param's input is marked System: the form only shows what the system filled in. */
    public boolean isReadOnly() {
        for (Param param : params) {
            Input input = param.getParamField().getInput();
            if (input == null || input.getSource() == null
                    || input.getInputSource() != Input.InputSource.SYSTEM) {
                return false;
            }
        }
        return !params.isEmpty();
    }

    public boolean isValidationPending() {
        for (Param param : params) {
            if (param.isLoading()) {
                return true;
            }
        }
        return false;
    }

    /** Every mandatory shown param has a value. */
    public boolean isComplete() {
        for (Param param : getParams()) {
            if (param.isMandatory() && param.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** A copy to edit apart: its params are clones, its fields and symbols are shared. */
    public ParamsQueryStore snapshot() {
        return new ParamsQueryStore(this);
    }

    // --- values ---

    /** Puts the value in place of the value of the param with the same id. */
    public void save(ParamValue<?> paramValue) {
        if (paramValue == null) {
            return;
        }
        Param param = findById(paramValue.getId());
        if (param == null) {
            return;
        }
        param.setParamValue(paramValue);
        publish(Collections.singletonList(param));
    }

    @Override
    public void updateValue(ParamValue<?> paramValue) {
        save(paramValue);
    }

    public List<ParamValue<?>> getAllValues() {
        List<ParamValue<?>> values = new ArrayList<>();
        for (Param param : params) {
            if (param.getParamValue() != null) {
                values.add(param.getParamValue());
            }
        }
        return values;
    }

    /** The values of the list and search-list params. */
    public List<ParamValue<?>> getListValues() {
        List<ParamValue<?>> values = new ArrayList<>();
        for (Param param : params) {
            ParamFieldModel.ParamType type = param.getParamField().getParamType();
            if (param.getParamValue() != null
                    && (type == ParamFieldModel.ParamType.LIST || type == ParamFieldModel.ParamType.SEARCH_LIST)) {
                values.add(param.getParamValue());
            }
        }
        return values;
    }

    /** The values of the other params: the context the field's list is queried with. */
    public List<ParamValue<?>> getValuesFor(ParamFieldModel paramFieldModel) {
        String ownId = paramFieldModel != null ? paramFieldModel.getId() : null;
        List<ParamValue<?>> values = new ArrayList<>();
        for (Param param : params) {
            if (param.getParamValue() != null && !param.getId().equals(ownId)) {
                values.add(param.getParamValue());
            }
        }
        return values;
    }

    /**
     * The same values as getValuesFor, those of the params before the field (the ones it can
     * depend on) first, then the ones after it.
     */
    public List<ParamValue<?>> getDependencyFirstParamValues(ParamFieldModel paramFieldModel) {
        String ownId = paramFieldModel != null ? paramFieldModel.getId() : null;
        List<ParamValue<?>> before = new ArrayList<>();
        List<ParamValue<?>> after = new ArrayList<>();
        boolean passed = false;
        for (Param param : params) {
            if (param.getId().equals(ownId)) {
                passed = true;
                continue;
            }
            if (param.getParamValue() != null) {
                (passed ? after : before).add(param.getParamValue());
            }
        }
        before.addAll(after);
        return before;
    }

    // --- list queries and symbols ---

    /** Keeps the search text last typed for the list. */
    public void updateString(String listId, String query) {
        lastListQueries.put(listId, query);
    }

    /** The search text last typed for the list, or "" when none. */
    public String getLastListQuery(String listId) {
        String query = lastListQueries.get(listId);
        return query != null ? query : "";
    }

    public String resolveSymbol(String symbol) {
        return delegate != null ? delegate.resolveSymbol(symbol) : null;
    }
}

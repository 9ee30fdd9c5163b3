/*
 * Converts client-side ParamValue objects into ServerParamValue subclasses for the server,
 * choosing the class by getType. map delegates to a single switch. List-like types first collapse
 * their selected items into a set of string ids. Multi-entry values flatten each entry to its raw
 * value, with grouped entries becoming id-to-value maps. Image conversion is the only case that
 * receives the SecureStorage, and types without a case yield null.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server;

import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedSearchListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.IntegerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.LocationParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueType;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper;
import com.zennetec.sdk.rest.models.application.report.params.values.SearchListArrayParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.SearchListValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.storage.SecureStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ServerParamValueFactory
{
    /**
     * Builds a map from each child's id to its raw value: a group with children a=1 and b=2 gives
     * {a=1, b=2}, and a repeated id keeps the later child's value.
     */
    private static Map<String, Object> createGroupedMultiEntryValue(GroupedParamValue groupedParamValue)
    {
        ArrayList<ParamValue<?>> paramValues = groupedParamValue.getValue();
        Map<String, Object> groupedMultiEntryValue = new HashMap<>();

        for(ParamValue<?> value : paramValues)
        {
            // getValue is stored as is, so nested values are not converted to server forms.
            groupedMultiEntryValue.put(value.getId(), value.getValue());
        }

        return groupedMultiEntryValue;
    }

    /**
     * Collects selected item ids by the runtime class of paramValue, not by getType; any other
     * class yields an empty set.
     */
    private static Set<String> getStringItems(ParamValue<?> paramValue)
    {
        // TreeSet sorts and drops duplicates, so selections "b", "a", "b" become [a, b].
        Set<String> listItems = new TreeSet<>();

        if(paramValue instanceof ListParamValue)
        {
            ListParamValue listParamValue = (ListParamValue)paramValue;
            ArrayList<ParamListItem> paramListItems = listParamValue.getValue();

            if(paramListItems != null)
            {
                for(ParamListItem paramItem : paramListItems)
                {
                    listItems.add(paramItem.getParamId());
                }
            }
        }
        else if(paramValue instanceof GroupedSearchListParamValue)
        {
            GroupedSearchListParamValue searchListParamValue = (GroupedSearchListParamValue)paramValue;
            ArrayList<SearchListValue> paramListItems = searchListParamValue.getValue();

            if(paramListItems != null)
            {
                for(SearchListValue searchListValue : paramListItems)
                {
                    // Null entries and entries with no ids are skipped, and ids shared by several
                    // groups appear once.
                    if(searchListValue != null && !searchListValue.itemIds.isEmpty())
                    {
                        listItems.addAll(searchListValue.itemIds);
                    }
                }
            }
        }
        else if(paramValue instanceof SearchListArrayParamValue)
        {
            SearchListArrayParamValue searchListParamValue = (SearchListArrayParamValue)paramValue;
            if(searchListParamValue.getValue() != null)
            {
                // Returns the value's own itemIds set in place of the TreeSet, so that set's
                // ordering applies and the result may be null.
                listItems = searchListParamValue.getValue().itemIds;
            }
        }

        return listItems;
    }

    /**
     * Returns the server param value matching the type of the given ParamValue.
     */
    public static ServerParamValue<?> map(ParamValue<?> paramValue, SecureStorage secureStorage)
    {
        return mapOrlandoOrLaterParamValue(paramValue, secureStorage);
    }

    /**
     * Switches on getType and casts to the matching concrete class, so a ParamValue whose reported
     * type disagrees with its class throws ClassCastException.
     */
    private static ServerParamValue<?> mapOrlandoOrLaterParamValue(ParamValue<?> paramValue, SecureStorage secureStorage)
    {
        ServerParamValue<?> serverParamValue = null;
        switch(paramValue.getType())
        {
            // LIST and SEARCH_LIST share getStringItems, which decides how to read items from the
            // object's class.
            case LIST:
                serverParamValue = new ListServerParamValue(paramValue.getId(), getStringItems(paramValue));
                break;

            case SEARCH_LIST:
                serverParamValue = new SearchListServerParamValue(paramValue.getId(), getStringItems(paramValue));
                break;

            case FILTER:
                serverParamValue = new ListFilterServerParamValue((ListParamFilterValue)paramValue);
                break;

            case BOOLEAN:
                serverParamValue = new BooleanServerParamValue((BooleanParamValue)paramValue);
                break;

            case STRING:
                serverParamValue = new StringServerParamValue((StringParamValue)paramValue);
                break;

            case INTEGER:
                serverParamValue = new IntegerServerParamValue((IntegerParamValue)paramValue);
                break;

            case FLOAT:
                serverParamValue = new DecimalServerParamValue((DecimalParamValue)paramValue);
                break;

            case DATE:
                serverParamValue = new DateServerParamValue((DateParamValue)paramValue);
                break;

            // Image conversion is the only case that needs SecureStorage.
            case IMAGE:
                serverParamValue = new ImageServerParamValue((ImageParamValue)paramValue, secureStorage);
                break;

            case GROUPED:
                serverParamValue = new GroupedServerParamValue((GroupedParamValue)paramValue);
                break;

            case LOCATION:
                serverParamValue = new LocationServerParamValue((LocationParamValue)paramValue);
                break;

            // Flattens each entry to a raw value in entry order: entries [group{a=1, b=2}, string
            // "x"] give [{a=1, b=2}, "x"].
            case MULTI_ENTRY:
                ArrayList<Object> groupedMultiValues = new ArrayList<>();
                List<ParamValue<?>> paramValues = new ArrayList<>();
                MultiEntryParamValue multiEntryParamValue = (MultiEntryParamValue)paramValue;
                ArrayList<ParamValueWrapper> valueWrappers = multiEntryParamValue.getValue();

                // Every entry is unwrapped first, so the second loop sees plain ParamValues.
                for(ParamValueWrapper valueWrapper : valueWrappers)
                {
                    ParamValue<?> valueWrapperParamValue = valueWrapper.getParamValue();
                    paramValues.add(valueWrapperParamValue);
                }

                for(ParamValue<?> value : paramValues)
                {
                    groupedMultiValues.add(
                        value.getType() == ParamValueType.GROUPED ? createGroupedMultiEntryValue((GroupedParamValue)value)
                            : value.getValue());
                }

                // The flattened list is sent under the multi-entry parameter's own id.
                serverParamValue = new MultiEntryServerParamValue(paramValue.getId(), groupedMultiValues);
                break;

            // For any type without a case, the method returns null.
            default:
                break;
        }

        return serverParamValue;
    }
}

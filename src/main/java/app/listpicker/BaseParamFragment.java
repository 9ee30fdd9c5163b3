/*
 * Base for Dagger-injected fragments that read report parameters. Both helpers only delegate to
 * the given ReportParamsViewModel: one returns its active parameter, the other returns the list
 * items it holds for a given field.
 */
package app.listpicker;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ReportParamsViewModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import dagger.android.support.DaggerFragment;

import java.util.List;

abstract class BaseParamFragment extends DaggerFragment {

    Param resolveParam(ReportParamsViewModel reportsDetailsVM) {
        return reportsDetailsVM.getActiveParam();
    }

    List<ParamValue<?>> resolveParamValues(ParamFieldModel paramField,
                                           ReportParamsViewModel reportsDetailsVM) {
        return reportsDetailsVM.getListItemsForField(paramField);
    }
}

/*
 * Hosts a document screen. newInstance packs the document id, the parameter values and the
 * document context into safe arguments, with the values wrapped by ParamValue so they fit in a
 * Bundle. onCreate reads these arguments back and points a DocumentViewModel at that document. The
 * view model comes from the injected viewModelFactory, which must be set before onCreate runs. The
 * view itself is only the inflated frame_base layout, and the template LiveData is observed with
 * this fragment as lifecycle owner.
 */
package app.report.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import com.zennetec.mobilesky.R;

import java.util.List;

import app.databinding.FrameBaseBinding;

import safeargs.SafeArgsDaggerSupportFragment;

public class DocumentFragment extends SafeArgsDaggerSupportFragment {

    private static final String DOCUMENT_ID_KEY = "document_id";
    private static final String PARAMS_KEY = "params";
    private static final String DOCUMENT_CONTEXT_KEY = "documentContext";

    @javax.inject.Inject
    ViewModelProvider.Factory viewModelFactory;

    private DocumentViewModel viewModel;

    @SuppressWarnings("SameParameterValue")
    public static DocumentFragment newInstance(@NonNull String documentId,
                                               @Nullable List<ParamValue<?>> params,
                                               @NonNull String documentContext) {
        final DocumentFragment fragment = new DocumentFragment();

        final Bundle args = new Bundle();
        args.putString(DOCUMENT_ID_KEY, documentId);
        // getParamsArg reverses this wrapping with unwrapParcelList.
        args.putParcelable(PARAMS_KEY, ParamValue.wrapParcelList(params));
        args.putString(DOCUMENT_CONTEXT_KEY, documentContext);

        fragment.setSafeArguments(args);

        return fragment;
    }

    public String getDocumentIdArg() {
        return getSafeArguments().getString(DOCUMENT_ID_KEY);
    }

    public List<ParamValue<?>> getParamsArg() {
        return ParamValue.unwrapParcelList(
                getSafeArguments().getParcelable(PARAMS_KEY)
        );
    }

    private String getDocumentContextArg() {
        return getSafeArguments().getString(DOCUMENT_CONTEXT_KEY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the provider to this fragment keeps the same view model instance across
        // configuration changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(DocumentViewModel.class);

        // A null parameterData and a null sysId make setDocument use the document id as record sys
        // id. offline false keeps the offline flag false, with no network-state source attached.
        viewModel.setDocument(
                getDocumentIdArg(),
                getParamsArg(),
                null,
                getDocumentContextArg(),
                null,
                false
        );
        viewModel.getTemplateLiveData().observe(this, DocumentFragment::onTemplateLoaded);
    }

    private static void onTemplateLoaded(TemplateModel templateModel) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FrameBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.frame_base, container, false);
        return binding.getRoot();
    }
}

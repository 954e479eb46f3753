/*
 * Lists the logged-in user's earlier payment requests, the ones the server returns for the "old"
 * flag. Each onResume shows a progress dialog and fetches the list through the shared Retrofit
 * client. The result goes to initRecyclerView, which fills the recycler with a fresh
 * PaymentReqAdapter or, when the list is empty, hides it and shows the message view.
 */
package org.galnotia.picearn.ui.withdraw.tabs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.galnotia.picearn.R;
import org.galnotia.picearn.adapters.PaymentReqAdapter;
import org.galnotia.picearn.data.api.RetrofitClient;
import org.galnotia.picearn.models.PaymentRequestModel;
import org.galnotia.picearn.utils.DialogUtils;
import org.galnotia.picearn.utils.LoginPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreviousRequestFragment extends Fragment {

    //preparing objects
    @BindView(R.id.currentReqRecycler)
    RecyclerView currentReqRecycler;

    /**
     * Both fields use the same view ids as the current-request tab, so fragment_previous_request
     * must contain views with these ids or binding throws.
     */
    @BindView(R.id.messageTv)
    TextView messageTv;
    /**
     * Rebuilt on every successful fetch.
     */
    PaymentReqAdapter mAdapter;

    /**
     * Written only by the setter; the fetched list goes directly to initRecyclerView, whose
     * parameter has the same name.
     */
    private ArrayList<PaymentRequestModel> mPaymentReqList;

    public PreviousRequestFragment() {
        // Required empty public constructor
    }

    /**
     * Only delegates to the superclass; all setup happens in onCreateView and onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_previous_request, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, including each time the user switches back to this tab.
        getMyPaymentsReq();
    }

    // initialize recyclerview
    private void initRecyclerView(ArrayList<PaymentRequestModel> mPaymentReqList){

        // With zero entries the recycler is hidden and the message view shown; one or more entries
        // reverse that.
        if (mPaymentReqList.size() > 0) {
            currentReqRecycler.setVisibility(View.VISIBLE);
            messageTv.setVisibility(View.GONE);

            this.mAdapter = new PaymentReqAdapter(getActivity(), mPaymentReqList);
            currentReqRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            // The check keeps repeated resumes from stacking a new divider on each reload.
            if (currentReqRecycler.getItemDecorationCount() == 0)
                currentReqRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL));
            // Capping the pool for view type 0 at zero means those rows are always created anew
            // rather than reused.
            currentReqRecycler.getRecycledViewPool().setMaxRecycledViews(0, 0);
            currentReqRecycler.setAdapter(mAdapter);
        } else {
            currentReqRecycler.setVisibility(View.GONE);
            messageTv.setVisibility(View.VISIBLE);
        }
    }

    private void getMyPaymentsReq() {
        DialogUtils.showProgressDialog(getContext(),"Loading Request");
        // get login userid
        String userId = LoginPreferences.getUserId(getContext());
        // "old" asks the server for earlier requests; the current tab sends "new" to the same
        // endpoint.
        String flag = "old";
        RetrofitClient.getInstance()
                .getApi()
                .getMyPaymentsReq(userId, flag)
                .enqueue(new Callback<ArrayList<PaymentRequestModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PaymentRequestModel>> call, Response<ArrayList<PaymentRequestModel>> response) {
                        // Logging happens before the success check, so a failed response logs
                        // "null".
                        Log.d("TAG_DEBUG", new Gson().toJson(response.body()));
                        DialogUtils.dismissProgressDialog();
                        if (response.isSuccessful()) {
                            try {
                                // This callback runs on the main thread, so the UI is held for one
                                // second after the progress dialog has closed, before the list is
                                // built.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            initRecyclerView(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<PaymentRequestModel>> call, Throwable t) {
                        // On failure the progress dialog closes and the error text is shown; the
                        // list on screen is left unchanged.
                        DialogUtils.dismissProgressDialog();
                        Toast.makeText(getActivity(),""+t.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Returns the list the setter last stored, or null if it was never called.
     */
    public ArrayList<PaymentRequestModel> getmPaymentReqList() {
        return mPaymentReqList;
    }

    public void setmPaymentReqList(ArrayList<PaymentRequestModel> mPaymentReqList) {
        this.mPaymentReqList = mPaymentReqList;
    }
}

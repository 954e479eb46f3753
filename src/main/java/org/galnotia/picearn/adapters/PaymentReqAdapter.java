/*
 * Shows withdrawal requests as rows from item_recyler_payments, one per PaymentRequestModel in the
 * list given at construction. Each bind copies the method, account detail, date, points and
 * earning into text views. It then parses the request's status string into a code that picks both
 * the status label and its color.
 */
package org.galnotia.picearn.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.galnotia.picearn.R;
import org.galnotia.picearn.models.PaymentRequestModel;

public class PaymentReqAdapter extends RecyclerView.Adapter<PaymentReqAdapter.ViewHolder> {

    /**
     * Used only to look up status colors from resources.
     */
    private Context mContext;
    private ArrayList<PaymentRequestModel> mPaymentReqList;

    public PaymentReqAdapter(Context mContext, ArrayList<PaymentRequestModel> mPaymentReqList) {
        this.mContext = mContext;
        this.mPaymentReqList = mPaymentReqList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recyler_payments,null);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        viewHolder.paymentTypeTv.setText(mPaymentReqList.get(i).getWithdrawMethod());
        viewHolder.paymentAccountTv.setText(mPaymentReqList.get(i).getWithdrawDetail());
        viewHolder.reqDateTv.setText(mPaymentReqList.get(i).getRequestDate());

        // getStatus must hold a decimal integer, or Integer.parseInt throws NumberFormatException
        // and the bind stops there.
        int statusCode= Integer.parseInt(mPaymentReqList.get(i).getStatus());
        viewHolder.pointsTv.setText(mPaymentReqList.get(i).getPoints());
        viewHolder.earningTv.setText(mPaymentReqList.get(i).getEarning());

        // Codes 0 to 3 map to New, Accepted, Rejected and Complete, each with its own color. For
        // example, "2" parses to 2 and shows Rejected in colorRejected. Any other code changes
        // neither the label nor its color.
        switch (statusCode) {
            case 0: {
                viewHolder.statusTv.setText("New");
                // getColor turns the color resource id into an ARGB value, which is what
                // setTextColor expects.
                viewHolder.statusTv.setTextColor(mContext.getResources().getColor(R.color.colorNew));
                break;
            }
            case 1: {
                viewHolder.statusTv.setText("Accepted");
                viewHolder.statusTv.setTextColor(mContext.getResources().getColor(R.color.colorAccepted));
                break;
            }
            case 2: {
                viewHolder.statusTv.setText("Rejected");
                viewHolder.statusTv.setTextColor(mContext.getResources().getColor(R.color.colorRejected));
                break;
            }
            case 3: {
                viewHolder.statusTv.setText("Complete");
                viewHolder.statusTv.setTextColor(mContext.getResources().getColor(R.color.colorComplete));
                break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the list held by reference, so changes to that list need a notify
        // call on the adapter.
        return mPaymentReqList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per inflated row and reused across binds.
         */
        TextView paymentTypeTv,paymentAccountTv,reqDateTv,statusTv,pointsTv,earningTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            paymentTypeTv=itemView.findViewById(R.id.paymentTypeTv);
            paymentAccountTv=itemView.findViewById(R.id.paymentAccountTv);
            reqDateTv=itemView.findViewById(R.id.reqDateTv);
            statusTv=itemView.findViewById(R.id.statusTv);
            pointsTv=itemView.findViewById(R.id.pointsTv);
            earningTv=itemView.findViewById(R.id.earningTv);

        }

    }

}

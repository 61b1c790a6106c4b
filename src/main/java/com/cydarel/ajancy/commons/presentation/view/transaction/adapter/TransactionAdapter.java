/*
 * Adapter that turns a growing list of transactions into rows of transaction_item_view. Rows are
 * only ever appended, through addTransactions, with one insert notification per item.
 * bindTransaction fills the amount, the behalf text and a date string chosen by the app's locale
 * setting.
 */
package com.cydarel.ajancy.commons.presentation.view.transaction.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydarel.ajancy.commons.AppResources;
import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.data.model.Transaction;
import com.cydarel.ajancy.commons.util.JalaliCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter{

    private List<Transaction> transactions;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a TransactionViewHolder.
        bindTransaction((TransactionViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTransactionViewHolder(parent,viewType);
    }

    public TransactionViewHolder createTransactionViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.Layout.transaction_item_view, parent, false);
        return new TransactionViewHolder(itemView);
    }

    public void bindTransaction(TransactionViewHolder holder, int position) {
        Transaction transaction = transactions.get(position);
        // The amount is formatted into the txt_transaction_value string resource, so the resource
        // template decides how the price is shown.
        holder.creditValueText.setText(String.format(BaseApplication.appContext.getString(AppResources.String.txt_transaction_value),
                transaction.getPrice()));
        holder.creditForText.setText(transaction.getBehalf());
        String date;
        // Persian language settings get Jalali date and time. Any other language gets Gregorian
        // date and time with 24-hour HH. For example, 14:05 shows as 14:05.
        if(BaseApplication.getComponent().appSettings().getLocale().equalsIgnoreCase("fa")) {
            date = new JalaliCalendar().getPersianLongDateAndTime(transaction.getDate());
        }else{
            // The pattern gives the year, the abbreviated month name, the day, the full weekday
            // name and then 24-hour time. Month and weekday names follow the device's default
            // locale, since none is passed.
            SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MMM-dd EEEE , HH:mm");
            date = formatDate.format(new Date(transaction.getDate()));
        }
        holder.dateTimeText.setText(date);
    }

    @Override
    public int getItemCount() {
        // The list is created lazily on the first add, so a null list counts as zero rows.
        return isEmpty() ? 0 : transactions.size();
    }


    public boolean isEmpty(){
        return transactions == null || transactions.size() == 0;
    }

    public void addTransactions(List<Transaction> trips) {
        // The argument must not be null, since the for-each loop throws NullPointerException on
        // it. For example, adding 3 rows to a list of 10 sends insert notifications for positions
        // 10, 11 and 12.
        for (Transaction trip : trips) {
            addTransaction(trip);
        }
    }

    private void addTransaction(Transaction trip) {
        if(transactions == null)
            transactions = new ArrayList<>();

        transactions.add(trip);

        notifyItemInserted(transactions.size() -1);
    }

}

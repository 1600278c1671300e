/*
 * Shows the account screen and switches it between a guest state and a signed-in state. onAttach
 * requires the host activity to implement AccountListener, onCreateView binds the views, and
 * onActivityCreated attaches the click handlers. Each onResume checks the stored login in AppData.
 * With no login, it shows the guest greeting and hides the account-only entries. With a login, it
 * records customerID and fetches the profile asynchronously through Retrofit; the callback fills
 * in the name and mobile number and reveals those entries. Logout asks for confirmation and then
 * hands the actual sign-out to the host through onLogOut.
 */
package com.zensaren.marketplaceretail.main.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.activity.AddressActivity;
import com.zensaren.marketplaceretail.activity.EditProfileActivity;
import com.zensaren.marketplaceretail.activity.LoginActivity;
import com.zensaren.marketplaceretail.activity.OrderHistoryActivity;
import com.zensaren.marketplaceretail.activity.SelectLanguageActivity;
import com.zensaren.marketplaceretail.model.UserProfileModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.GetUserProfile;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.retrofit_one.SrvResList;
import com.zensaren.marketplaceretail.storage.AppData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountFragment extends Fragment {

    /**
     * Activity context captured in onAttach; the click handlers and AppData lookups use it.
     */
    private Context context; 
    private AccountListener listener;
    private Fragment fragment = null;
    private UserProfileModel userProfileModel;
    /**
     * Stays null until onResume finds a stored login, so the profile row treats null as "guest".
     */
    private String customerID;
    private ProgressBar progressBar;
    private ImageView ivLogo;
    private TextView tv_userName;
    private TextView tv_userMobNo;
    private TableRow trProfileDtl;
    private TextView tvMyOrders;
    private TextView tvLangSetting;
    private TextView tvManageAddress;
    private TextView tvAboutUs;
    private TextView tvHelp;
    private TextView tvTermsCondition;
    private TextView tvLogout;
    private View viewMyOrders;
    private View viewManageAddress;
    private View viewLangSetting;
    private ProgressBar progressbar;
    private RelativeLayout rlMain;

    public AccountFragment() {
        // Required empty public constructor
    }

    // callback when fragment is connected with activity
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // The cast ties the listener to the host activity, so onLogOut always reaches whichever
        // activity this fragment is attached to.
        if (context instanceof AccountListener) {
            listener = (AccountListener) context;
        } else {
            // throw exception when activity fails to implement listener
            throw new RuntimeException("Not found");
        }
    }


    /**
     * Only looks up and stores view references; content and visibility are set later in onResume,
     * once the login state is known.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_account, container, false);

        rlMain = view.findViewById(R.id.rlMain);
        tv_userName = view.findViewById(R.id.tv_userName);
        tv_userMobNo = view.findViewById(R.id.tv_userMobNo);
        tvMyOrders = view.findViewById(R.id.tvMyOrders);
        tvLangSetting = view.findViewById(R.id.tvLangSetting);
        tvManageAddress = view.findViewById(R.id.tvManageAddress);
        tvAboutUs = view.findViewById(R.id.tvAboutUs);
        tvHelp = view.findViewById(R.id.tvHelp);
        tvTermsCondition = view.findViewById(R.id.tvTermsCondition);
        tvLogout = view.findViewById(R.id.tvLogout);

        trProfileDtl = view.findViewById(R.id.trProfileDtl);

        ivLogo = view.findViewById(R.id.ivLogo);

        viewMyOrders = view.findViewById(R.id.viewMyOrders);
        viewManageAddress = view.findViewById(R.id.viewManageAddress);
        viewLangSetting = view.findViewById(R.id.viewLangSetting);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Listeners are attached here, after onCreateView, so every view field they use is already
        // assigned.
        handleEvents();
    }

    private void handleEvents() {

        // on edit profile details click
        trProfileDtl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A guest tapping the profile row is sent to LoginActivity; a signed-in user opens
                // EditProfileActivity in mode "M" instead.
                if (customerID == null){
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(context, EditProfileActivity.class).putExtra(EditProfileActivity.PASS_MODE,"M"));
                }
            }
        });

        tvMyOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, OrderHistoryActivity.class));
            }
        });

        tvLangSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launched from the fragment, so the result comes back to this fragment's
                // onActivityResult under SelectLanguageActivity.REQUEST_CODE.
                startActivityForResult(new Intent(context, SelectLanguageActivity.class), SelectLanguageActivity.REQUEST_CODE);
            }
        });
 
        tvManageAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddressActivity.class);
                // Opens the address screen in its default mode rather than any selection mode.
                intent.putExtra(AddressActivity.PASS_MODE,AddressActivity.MODE_DEFAULT);
                startActivity(intent);
            }
        });

        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // setCancelable(false) means the dialog can only be closed with one of its two
               // buttons, not by Back or by tapping outside.
               AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(""+getString(R.string.strAreUshureYouWantLogout))
                        .setCancelable(false)
                        .setPositiveButton(""+getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick( DialogInterface dialog, int id ) {

                                // The fragment clears nothing itself; the host decides what
                                // logging out means.
                                listener.onLogOut();
                            }
                        })
                        .setNegativeButton("" +getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick( DialogInterface dialog, int id ) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();

            }
        });
    }

    /**
     * Runs each time the screen comes back to the foreground, so the profile is fetched again, for
     * example after returning from EditProfileActivity.
     */
    @Override
    public void onResume() {
        super.onResume();

        // A null stored login means a guest session; nothing is requested from the server in that
        // case.
        if (AppData.getInstance().getUserLogin(context) == null){
            tv_userName.setText(""+getString(R.string.str_Hi_Foodie));
            tv_userMobNo.setText(""+getString(R.string.str_PleaseLogin));

            // The menu entries and their divider views are hidden together, so no stray separators
            // remain. About, help and terms stay visible for guests.
            tvMyOrders.setVisibility(View.GONE);
            tvLangSetting.setVisibility(View.GONE);
            tvManageAddress.setVisibility(View.GONE);
            tvLogout.setVisibility(View.GONE);

            viewMyOrders.setVisibility(View.GONE);
            viewManageAddress.setVisibility(View.GONE);
            viewLangSetting.setVisibility(View.GONE);

        }else {

            // The customer ID comes from the stored login object and is used both by the profile
            // request and by the profile row's click handler.
            customerID = AppData.getInstance().getUserLogin(context).customerID;
            getUserProfileDetails();
        }
    }

    private void getUserProfileDetails() {

        // The request carries the customer ID plus the language code from the stored language
        // model, so the server can answer in the selected language.
        Call<SrvResList<UserProfileModel>> call = RetrofitClient.getInterface().getUserProfile(new GetUserProfile(customerID,
                new BaseObject(AppData.getInstance().getLanguageModel(context).LanguageCode, "C")));
        // enqueue returns at once and runs the request in the background. The callbacks arrive
        // later, after onResume has already finished.
        call.enqueue(new Callback<SrvResList<UserProfileModel>>() {
            @Override
            public void onResponse(Call<SrvResList<UserProfileModel>> call, Response<SrvResList<UserProfileModel>> response) {
                // The menu entries become visible only on a successful response with a body. After an HTTP
                // error or a network failure they keep whatever visibility they already had.
                if (response.isSuccessful() && response.body() != null) {

                    Log.e("response__",""+response.body().getData());

                    if(response.body()!=null) {
                        // Only the first entry of the returned data is used as the user's profile.
                        userProfileModel = response.body().getData().get(0);
                    }

                    tvMyOrders.setVisibility(View.VISIBLE);
                    tvLangSetting.setVisibility(View.VISIBLE);
                    tvManageAddress.setVisibility(View.VISIBLE);
                    tvLogout.setVisibility(View.VISIBLE);

                    viewMyOrders.setVisibility(View.VISIBLE);
                    viewManageAddress.setVisibility(View.VISIBLE);
                    viewLangSetting.setVisibility(View.VISIBLE);

                    // The first and last names are joined with one space, e.g. "Asha" and "Rao"
                    // give "Asha Rao". A null part prints as the text "null" through string
                    // concatenation.
                    tv_userName.setText(userProfileModel.getFirstName()+" "+userProfileModel.getLastName());
                    // The empty-string prefix turns the value into text, so setText never treats
                    // it as a resource ID, and a null shows as "null".
                    tv_userMobNo.setText(""+userProfileModel.getMobileNumber());


                } else {

                    Log.e("response__else",""+response.body());

                }
            }

            @Override
            public void onFailure(Call<SrvResList<UserProfileModel>> call, Throwable t) {
                // The failure is shown to the user as a long toast with the exception's message,
                // then logged.
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                t.printStackTrace();
                Log.e("onFailure",""+t.getLocalizedMessage());

            }
        });
    }



    /**
     * Every result that is not RESULT_OK, whatever its request code, shows "Cancelled". An OK
     * result only produces a toast for the language request.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SelectLanguageActivity.REQUEST_CODE) {

                Toast.makeText(context, "Language Changed", Toast.LENGTH_LONG).show();

            }
        } else {
            Toast.makeText(context, "Cancelled", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Contract the host activity must implement; onAttach enforces it.
     */
    public interface AccountListener {

        void onLogOut();
    }
}

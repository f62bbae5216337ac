/*
 * Lets the user redeem a gift card by entering a card number and a password, then sends both to
 * the server through GiftCardRequest. The click listener handles the back icon, the two clear
 * icons and the next button. submitConvert checks that both fields are non-empty, shows a loading
 * dialog tied to the button and passes the request two callbacks. The error callbacks and the
 * success handler close that dialog through LoadingDialogs.hideLoading, using the dialog, tag and
 * view that showLoading produced. On a non-null result the main screen is switched to tab 2 and
 * the server's message is shown.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.request.GiftCardRequest;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.views.AnimationEditText;

public class ConvertGiftActivity extends NewBaseActivity
{

    private ImageView backImage;
    private TextView titleText;
    private AnimationEditText cardNumberEdit,passwordEdit;
    private ImageView cardNumberDelete,passwordDelete;
    private Button nextButton;
    private View.OnClickListener clickListener;

    @Override
    protected void initHandler()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convertgift);
        initAll();
    }

    @Override
    protected void initUi()
    {
        backImage=(ImageView)findViewById(R.id.imageViewBack);
        titleText=(TextView)findViewById(R.id.textViewToolbarTitle);
        cardNumberEdit=(AnimationEditText)findViewById(R.id.animationEditTextCardNumber);
        passwordEdit=(AnimationEditText)findViewById(R.id.animationEditTextPassword);
        cardNumberDelete=(ImageView)findViewById(R.id.imageViewCardNumberDelete);
        passwordDelete=(ImageView)findViewById(R.id.imageViewPasswordDelete);

        nextButton=(Button)findViewById(R.id.buttonNext);
        // Masks the password field: its inner EditText gets a text-password input type when the
        // widget reports that the EditText has been created.
        passwordEdit.setOnAnimationEditTextListener(new AnimationEditText.OnAnimationEditTextListener()
        {
            @Override
            public void onTitleViewCreated(TextView textView)
            {

            }

            @Override
            public void onEditTextCreated(EditText editText)
            {
                passwordEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

            @Override
            public void onRightViewCreated(View rightView)
            {

            }
        });

        initClickListeners();
    }

    @Override
    protected void initConfigUi()
    {
        titleText.setText("礼品卡兑换");

        // init is called here, after the listener above was attached in initUi.
        cardNumberEdit.init();
        passwordEdit.init();
    }

    private void initClickListeners()
    {
        clickListener=new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                switch (v.getId())
                {
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.imageViewCardNumberDelete:
                        // Clearing sets the text to an empty string, which submitConvert then
                        // treats as a missing value.
                        cardNumberEdit.setEditText("");
                        break;
                    case R.id.imageViewPasswordDelete:
                        passwordEdit.setEditText("");
                        break;
                    case R.id.buttonNext:
                        submitConvert(nextButton);
                        break;
                }
            }
        };

        backImage.setOnClickListener(clickListener);
        cardNumberDelete.setOnClickListener(clickListener);
        passwordDelete.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    /**
     * 提交礼品卡兑换
     */
    private void submitConvert(final View loading)
    {
        // Both values are taken exactly as typed, without trimming, so a field holding only spaces
        // passes the empty check.
        String cardNumber=cardNumberEdit.getEditText().getText().toString();
        String password=passwordEdit.getEditText().getText().toString();

        if(!cardNumber.equals("") && !password.equals(""))
        {
            // showLoading returns a two-element array: index 0 is the ProgressDialog and index 1 a
            // String tag. Both are passed back to hideLoading together with the same view.
            Object[] objects=LoadingDialogs.showLoading(this,loading);
            final ProgressDialog dialog=(ProgressDialog)objects[0];
            final String tag=(String)objects[1];

            GiftCardRequest.exchangeGiftCard(this,cardNumber,password,new ResponseHandler.StringResponseListener<String>()
            {
                @Override
                public void onResponse(String response)
                {

                }

                @Override
                public void onErrorResponse(String string)
                {
                    // Only onErrorResponse dismisses the dialog here; onResponse does nothing.
                    LoadingDialogs.hideLoading(ConvertGiftActivity.this,dialog,tag,loading);
                }
            },new ApiResponse.ApiCallback()
            {
                @Override
                public void success(Object object)
                {
                    // The result object is cast to ApiResponse; a null result is dealt with inside
                    // handleResponse.
                    handleResponse((ApiResponse)object);
                }

                @Override
                public void error(String errorString)
                {
                    BaseActivity.showShortToast(ConvertGiftActivity.this,errorString);
                    LoadingDialogs.hideLoading(ConvertGiftActivity.this,dialog,tag,loading);
                }

                public void handleResponse(ApiResponse response)
                {
                    // The dialog is closed first, before either outcome is reported to the user.
                    LoadingDialogs.hideLoading(ConvertGiftActivity.this,dialog,tag,loading);
                    if(response==null)
                    {
                        BaseActivity.showShortToast(ConvertGiftActivity.this,"与服务器通信异常,请检查是否有新版本!");
                    }else
                    {
                        // Any non-null response takes this path: the main screen switches to tab 2
                        // and the server's message is shown as a toast.
                        MainActivity.switchToTab(2);
                        BaseActivity.showShortToast(ConvertGiftActivity.this,response.getMsg());
                    }
                }
            });
        }else
        {
            // If either field is empty, the method stops here with a toast; no request is sent and
            // no dialog is shown.
            BaseActivity.showShortToast(this,"礼品卡号和兑换密码不能为空");
        }
    }

    @Override
    protected void initHttp()
    {

    }

    @Override
    protected void initOther()
    {

    }

    @Override
    protected void doBack()
    {
        super.doBack();
        finish();
    }

}

package app.school.info;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import school.smartclass.StudentApp.SchoolInfo.ContactInformation;

import com.android.volley.Response;

public class SchoolInfoResponseListener implements Response.Listener {

    public final ContactInformation information;

    public SchoolInfoResponseListener(ContactInformation information){
        this.information = information;
    }

    @Override
    public void onResponse(Object imhRate) {

        String result = (String)imhRate;
        try{
            JSONObject jsonobject = new JSONObject(result);
            String imh_result = jsonobject.getString("result");

            if(imh_result.equalsIgnoreCase("ok")){

                JSONArray jsonArray = jsonobject.getJSONArray("school_info");
                jsonobject = jsonArray.getJSONObject(0);

                information.schoolNameView.setText(jsonobject.getString("school_info_school_name"));

                information.address1View.setText(jsonobject.getString("school_info_school_address"));

                information.address2View.setText(jsonobject.getString("school_info_school_state"));

                information.address3View.setText(jsonobject.getString("school_info_school_district"));

                information.pincodeView.setText(jsonobject.getString("school_info_school_pincode"));

                information.contactView.setText(jsonobject.getString("school_info_school_contact_no"));

                information.emailView.setText(jsonobject.getString("school_info_school_email_id"));

                information.websiteView.setText(jsonobject.getString("school_info_school_website"));

                com.bumptech.glide.Glide.with(information.getApplicationContext())
                        .load(information.schoolLogoUrl)
                        .listener(new SchoolImageLoadListener(this))
                        .into(information.logoView);

            }else{
                information.loader.dialog.hide();
                Toast.makeText(information,"No Information About School...",Toast.LENGTH_SHORT).show();
            }

        }catch(JSONException exception){
            information.loader.dialog.hide();
            exception.printStackTrace();
        }
    }

}

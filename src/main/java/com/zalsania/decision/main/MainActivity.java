/*
 * Runs a form where a signed-in user records a vote report: phone, voter id and a chosen candidate
 * are required, while name, email, address, constituency, polling station, a map location and a
 * photo are optional. onCreate binds the views with ButterKnife, fills name and email from shared
 * preferences, and may register a Firebase push token. Click handlers open a photo chooser, a
 * search screen for constituency or polling station, or a candidate list dialog, or they toggle
 * the location, and results come back through onActivityResult keyed by request code. Submitting
 * runs RegisterVote, which shows a loader, sends a multipart POST off the main thread and, on a
 * non-error reply, shows a share dialog whose dismissal resets the form.
 */
package com.zalsania.decision.main;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalsania.decision.R;
import com.zalsania.decision.bo.AddFcmResponse;
import com.zalsania.decision.bo.AddVoteResult;
import com.zalsania.decision.network.NetworkRequest;
import com.zalsania.decision.sharedPrefrence.HatchSharedPreferences;
import com.zalsania.decision.util.AndroidMultiPartEntity;
import com.zalsania.decision.util.Constants;
import com.zalsania.decision.util.GPSTracker;
import com.zalsania.decision.util.ImagePath;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

@SuppressWarnings("ALL")
public class MainActivity extends AppCompatActivity {
    /**
     * Filled in by MainActivity$$ViewBinder when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.imgPickImage)
    CircleImageView imgPickImage;
    @BindView(R.id.imgLocation)
    CircleImageView imgLocation;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.edtResidentialLocation)
    EditText edtResidentialLocation;
    @BindView(R.id.edtVoterId)
    EditText edtVoterId;
    @BindView(R.id.edtConstituency)
    TextView edtConstituency;
    @BindView(R.id.edtPollingStation)
    TextView edtPollingStation;
    @BindView(R.id.imgProtectVote)
    ImageView imgProtectVote;
    @BindView(R.id.txtReport)
    TextView txtReport;
    @BindView(R.id.tvUploadPhoto)
    TextView tvUploadPhoto;
    @BindView(R.id.txtLogout)
    TextView txtLogout;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.imgConsCancel)
    ImageView imgConsCancel;
    @BindView(R.id.imgPollCancel)
    ImageView imgPollCancel;
    @BindView(R.id.edtCandidate)
    TextView edtCandidate;

    /**
     * Points either at the camera output file prepared in openImageIntent or at the gallery item
     * returned in onActivityResult; null means no photo, and RegisterVote sends an image only when
     * it is non-null.
     */
    private Uri fileUri;

    private GPSTracker gps;
    /**
     * Empty strings mean no location is set; RegisterVote also treats a latitude of "0" as none.
     */
    private String latitude = "", longitude = "";
    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell photo,
     * constituency and polling-station results apart.
     */
    private final int PICK_IMAGE = 44;
    private final int PICK_CONSIT = 66;
    private final int PICK_POLLING = 88;
    AlertDialog alertDialog;
    private ImageLoader imageLoader;
    AlertDialog loading;
    AlertDialog descriptionDialog;
    AlertDialog candidatesDialog;

    private HatchSharedPreferences hatchSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Appends a blue underlined "Learn more" link after the existing description text; tapping
        // it opens the detail dialog.
        Spannable text = new SpannableString(txtDescription.getText().toString());
        Spannable click = new SpannableString("Learn more");
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showDescription();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.BLUE);
            }
        };
        // The span covers the whole link string, from index 0 to its length.
        click.setSpan(span, 0, click.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtDescription.setText(TextUtils.concat(text, " ", click));
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        txtDescription.setMovementMethod(LinkMovementMethod.getInstance());
        FacebookSdk.sdkInitialize(this);
        // Created before the status bar colour and papulateValue, because both read from it.
        hatchSharedPreferences = new HatchSharedPreferences(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar colour comes from a stored colour string, which Color.parseColor must
            // be able to parse.
            window.setStatusBarColor(Color.parseColor(hatchSharedPreferences.getColor()));
        }
        papulateValue();
        setTitle(Html.fromHtml("<font color='#FFFFFF'>" + this.getResources().getString(R.string.app_name) + " </font>"));
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // A push token is registered only when none is stored, Firebase has a token and a user id
        // exists; setIsRegister saves it only if the server returns a non-empty token.
        if (hatchSharedPreferences.getToken().equals("")) {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            if (refreshedToken != null && !refreshedToken.equals("")){
                if (!hatchSharedPreferences.getUserId().equals("")) {
                    AddFcmResponse fcmResponse = NetworkRequest.addFCMToken(getApplicationContext(), hatchSharedPreferences.getUserId(), refreshedToken);
                    if (fcmResponse != null && !fcmResponse.getFcmToken().equals("")) {
                        hatchSharedPreferences.setIsRegister(refreshedToken);
                    }
                }
            }
        }

    }

    /**
     * Prefills name and email from the stored profile; the other fields start empty.
     */
    private void papulateValue() {
        edtEmail.setText(hatchSharedPreferences.getEmail());
        edtName.setText(hatchSharedPreferences.getName());
    }

    // On click events
    @OnClick(R.id.imgPollCancel)
    void pollCancelEvent() {
        // Clearing the text and hiding the cancel icon undoes a polling-station pick; the icon
        // reappears with the next PICK_POLLING result.
        edtPollingStation.setText("");
        imgPollCancel.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgConsCancel)
    void consCancelEvent() {
        imgConsCancel.setVisibility(View.GONE);
        edtConstituency.setText("");
    }

    /**
     * Toggle state of the location button: the next tap either fetches and shows the location or
     * clears it.
     */
    boolean isLocation = false;

    @OnClick(R.id.imgPickImage)
    void getImage() {
        openImageIntent();
    }

    @OnClick(R.id.imgLocation)
    void getLocation() {
        // First tap: isLocation becomes true and, if GPS is available, a map of the position is
        // shown; otherwise the settings alert appears. Second tap: the coordinates go back to
        // empty and the icon is restored.
        if (!isLocation) {
            isLocation = true;
            gps = new GPSTracker(this);
            if (gps.canGetLocation()) {
                // Getting Location
                latitude = gps.getLatitude() + "";
                longitude = gps.getLongitude() + "";
                if (!latitude.equals("") && !longitude.equals("")) {
                    // Requests a static map image centred on the coordinates at zoom 16 and
                    // 350x350 pixels with a red marker, and the image loader fetches it into the
                    // location button.
                    String url = "http://maps.google.com/maps/api/staticmap?center="
                            + latitude
                            + ","
                            + longitude
                            + "&zoom=16&size=350x350&sensor=false"
                            + "&markers=colors:red|" + latitude + ","
                            + longitude;
                    imageLoader.displayImage(url, imgLocation);
                }
            } else {
                gps.showSettingsAlert();
            }
        } else {
            isLocation = false;
            latitude = "";
            longitude = "";
            imgLocation.setImageResource(R.drawable.ic_location);
        }
    }

    @OnClick(R.id.txtReport)
    void reportEvent() {
        // Opens a mail composer with a fixed recipient and subject through a chooser.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "info@reports.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report an incident");
        startActivity(Intent.createChooser(emailIntent, "Report an incident"));
    }

    /**
     * Prepares a JPEG path under a "decision" folder in external storage as the camera output,
     * then opens a chooser with gallery pick as the main option and each camera app as an extra
     * entry.
     */
    private void openImageIntent() {

        final File root = new File(Environment.getExternalStorageDirectory() + File.separator + "decision" + File.separator);
        root.mkdirs();
        // The millisecond time gives each capture file a distinct name.
        final String fname = "img_" + System.currentTimeMillis() + ".jpg";
        final File sdImageMainDirectory = new File(root, fname);
        fileUri = Uri.fromFile(sdImageMainDirectory);

        // Camera.
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        // Builds one explicit intent per camera app, each told to write to fileUri through
        // EXTRA_OUTPUT, so a camera result lands in that file rather than in the returned data.
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName,
                    res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            cameraIntents.add(intent);
        }

        // Filesystem.
        final Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Select Source");

        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

        // The chooser result arrives in onActivityResult under PICK_IMAGE.
        startActivityForResult(chooserIntent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result except a cancel is handled; a cancel leaves the form unchanged.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == PICK_IMAGE) {
                boolean isCamera = false;
                // A result with no data URI is taken as a camera capture, because the camera wrote
                // to fileUri; a gallery pick carries the picked URI.
                if (data == null || data.getData() == null) {
                    isCamera = true;
                } else {
                    final String action = data.getAction();
                    if (action != null) {
                        isCamera = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
                    }
                }
                Uri selectedImageUri = null;
                if (isCamera) {
                    // For camera results fileUri stays the capture path; setImage copies that file
                    // and asks for a media scan.
                    setImage();
                } else {
                    // For a gallery pick, fileUri now points at the picked content, which
                    // uploadFile later resolves to a file path.
                    fileUri = (data == null ? null : data.getData());
                    selectedImageUri = (data == null ? null : data.getData());
                }

                if (requestCode == PICK_IMAGE) {
                    // Switching the label to the remove-photo text lets the next tap on it clear
                    // the image.
                    tvUploadPhoto.setTextColor(Color.RED);
                    tvUploadPhoto.setText(getText(R.string.remove_photo));
                    // selectedImageUri is null for camera results, so fileUri is shown instead.
                    if (selectedImageUri == null) {
                        imageLoader.displayImage(fileUri.toString(), imgPickImage);
                    } else {
                        imageLoader.displayImage(selectedImageUri.toString(), imgPickImage);
                    }
                }
            } else if (requestCode == PICK_CONSIT) {

                imgConsCancel.setVisibility(View.VISIBLE);
                // SearchActivity returns the chosen name under "cons" for this request code and
                // under "poll" for the polling-station one.
                String cons = data.getExtras().getString("cons");
                edtConstituency.setText(cons);
            } else if (requestCode == PICK_POLLING) {

                imgPollCancel.setVisibility(View.VISIBLE);
                String poll = data.getExtras().getString("poll");
                edtPollingStation.setText(poll);
            }
        }
    }

    @OnClick(R.id.tvUploadPhoto)
    void tvUploadPhotoEvent() {
        // Acts only when the label shows the remove-photo text, that is after a photo was chosen;
        // otherwise the tap does nothing.
        if (tvUploadPhoto.getText().toString().equals(getString(R.string.remove_photo))) {
            fileUri = null;
            tvUploadPhoto.setText(getText(R.string.upload_photo));
            tvUploadPhoto.setTextColor(Color.parseColor("#bfbfbf"));
            imgPickImage.setImageResource(R.drawable.ic_camera);
        }
    }

    /**
     * Checks phone, then voter id, then candidate, and stops at the first empty one: it sets an
     * error on that field and returns false. For example, with phone and voter id both empty, only
     * the phone is marked.
     */
    private boolean isValid() {

        if (!edtPhone.getText().toString().equals("")) {
            if (!edtVoterId.getText().toString().equals("")) {
                if (!edtCandidate.getText().toString().equals("")) {
                    return true;
                } else {
                    edtCandidate.setError("Select candidate");
                }
            } else {
                edtVoterId.setError("Enter voter id");
            }
        } else {
            edtPhone.setError("Enter phone number");
        }
        return false;
    }

    /**
     * Overload for EditText, separate from the Activity getText(int) used for string resources.
     */
    private String getText(EditText editText) {
        return editText.getText().toString();
    }

    @OnClick(R.id.imgProtectVote)
    void addVoteEvent() {
        // RegisterVote starts only when the required fields pass, and it checks them again before
        // uploading.
        if (isValid()) {
            new RegisterVote().execute();
        }
    }

    @OnClick(R.id.edtConstituency)
    void constituencyEvent() {
        // The strings "constituency" and "pool" tell SearchActivity which list to search; its
        // answer comes back in onActivityResult.
        switchSeach("constituency", PICK_CONSIT);
    }

    @OnClick(R.id.edtPollingStation)
    void pollingEvent() {

        switchSeach("pool", PICK_POLLING);
    }

    private void switchSeach(String search, int code) {
        Intent i = new Intent(this, SearchActivity.class);
        i.putExtra("search", search);
        startActivityForResult(i, code);
    }

    /**
     * Sends the vote as one multipart POST to the add-vote URL and returns the body text on HTTP
     * 200, or an error string for any other status or an IOException; RegisterVote then tries to
     * parse that text as JSON. Required parts are always sent, and optional ones only when
     * non-empty.
     */
    private String uploadFile(String userId, String phone, String voter_id, String name, String
            email, String address, String constituency, String pollingStation, String location, String candidate, String image) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(Constants.ADD_VOTE_URL);
        String responseString;
        try {
            AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                    new AndroidMultiPartEntity.ProgressListener() {

                        @Override
                        public void transferred(long num) {
                        }
                    });
            entity.addPart("user_id", new StringBody(userId));
            entity.addPart("voter_id", new StringBody(voter_id));
            entity.addPart("phone", new StringBody(phone));
            entity.addPart("candidate", new StringBody(candidate));
            entity.addPart("code", new StringBody(Constants.APP_CODE));
            if (!name.equals(""))
                entity.addPart("name", new StringBody(name));
            if (!email.equals(""))
                entity.addPart("email", new StringBody(email));
            if (!address.equals(""))
                entity.addPart("address", new StringBody(address));
            if (!constituency.equals(""))
                entity.addPart("constituency", new StringBody(constituency));
            if (!pollingStation.equals(""))
                entity.addPart("polling_station", new StringBody(pollingStation));
            // A lone "," is also treated as no location, in addition to the empty string.
            if (!location.equals("") && !location.equals(",")) {
                entity.addPart("location", new StringBody(location));
            }
            // image only acts as a flag here: the file comes from fileUri, is resolved to a path,
            // compressed and then attached.
            if (!image.equals("")) {
                String picPath = ImagePath.getPath(this, fileUri);
                File file = new Compressor(this).compressToFile(new File(picPath));
                Log.d("new file Size", file.length() + "");
                entity.addPart("image", new FileBody(file));
            }

            httppost.setEntity(entity);
            // Making server call
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity r_entity = response.getEntity();

            int statusCode = response.getStatusLine().getStatusCode();
            // Any other status yields text such as "Error occurred! Http Status Code: 500", which
            // onPostExecute cannot read as a success status.
            if (statusCode == 200) {
                // Server response
                responseString = EntityUtils.toString(r_entity);
            } else {
                responseString = "Error occurred! Http Status Code: "
                        + statusCode;
            }

        } catch (IOException e) {
            responseString = e.toString();

        }
        return responseString;
    }

    /**
     * Returns the screen to its empty state after a submission, clearing the name and email that
     * papulateValue filled, the photo and the location toggle.
     */
    private void resetForm() {
        edtName.setText("");
        edtEmail.setText("");
        edtPhone.setText("");
        edtCandidate.setText("");
        edtResidentialLocation.setText("");
        edtVoterId.setText("");
        edtConstituency.setText("");
        edtPollingStation.setText("");
        imgPollCancel.setVisibility(View.GONE);
        imgConsCancel.setVisibility(View.GONE);
        fileUri = null;
        tvUploadPhoto.setText(getText(R.string.upload_photo));
        tvUploadPhoto.setTextColor(Color.parseColor("#bfbfbf"));
        imgPickImage.setImageResource(R.drawable.ic_camera);
        isLocation = false;
        latitude = "";
        longitude = "";
        imgLocation.setImageResource(R.drawable.ic_location);
    }

    /**
     * onPreExecute shows the loader on the main thread, doInBackground uploads, and onPostExecute
     * closes the loader and shows the share dialog on success. response starts empty, so when the
     * background validation fails nothing parses and only the loader closes.
     */
    class RegisterVote extends AsyncTask<Void, Void, Void> {
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (isValid()) {
                String latituteLongitude = "";
                // A latitude of "0" counts as no fix; otherwise the pair is joined, for example
                // "5.6" and "-0.2" become "5.6,-0.2".
                if (!latitude.equals("") && !latitude.equals("0"))
                    latituteLongitude = latitude + "," + longitude;
                String file = "";
                if (fileUri != null) {
                    file = fileUri.toString();
                }
                response = uploadFile(hatchSharedPreferences.getUserId(),
                        getText(edtPhone), getText(edtVoterId),
                        getText(edtName),
                        getText(edtEmail),
                        getText(edtResidentialLocation),
                        edtConstituency.getText().toString(),
                        edtPollingStation.getText().toString(),
                        latituteLongitude,
                        edtCandidate.getText().toString(),
                        file);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loading.cancel();
            Gson gson = new Gson();
            AddVoteResult addVoteResult = null;
            try {
                addVoteResult = gson.fromJson(response, AddVoteResult.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            // Success means a parsed result whose status is present and is not "error" in any
            // letter case.
            if (addVoteResult != null && addVoteResult.getStatus() != null
                    && !addVoteResult.getStatus().equalsIgnoreCase("error")) {
                showAlertDialog();
            }
        }
    }

    /**
     * Copies the content at fileUri into a new timestamped JPEG at the external storage root and
     * asks the media scanner to index it; any exception is printed and ignored, and fileUri is
     * left unchanged.
     */
    private void setImage() {

        try {

            String strProfilepicName = "image" + new Date().getTime() + ".jpg";
            File mFileTemp;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mFileTemp = new File(Environment.getExternalStorageDirectory(), strProfilepicName);
                Uri contentUri = Uri.fromFile(mFileTemp);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
            } else {
                mFileTemp = new File(Environment.getExternalStorageDirectory(), strProfilepicName);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(mFileTemp)));
            }


            InputStream inputStream = getContentResolver().openInputStream(fileUri);

            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(mFileTemp);
                Log.e("", "inputStream" + inputStream);
                Log.e("", "fileOutputStream" + fileOutputStream);
                copyStream(inputStream, fileOutputStream);
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            assert inputStream != null;


            // The scan request depends on the API level: KitKat and older use
            // MediaScannerConnection on the storage root, while Lollipop and newer broadcast a
            // scan of fileUri.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(this, new String[]{
                                Environment.getExternalStorageDirectory().toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(fileUri);
                sendBroadcast(mediaScanIntent);
            } else {
                MediaScannerConnection.scanFile(this, new String[]{
                                Environment.getExternalStorageDirectory().toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, which is
     * left to the caller.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @OnClick(R.id.txtLogout)
    void logout() {
        // Signs out of Facebook, blanks the stored profile fields and replaces this screen with
        // LoginActivity; finish removes it from the back stack.
        LoginManager.getInstance().logOut();
        hatchSharedPreferences.setFacebookId("");
        hatchSharedPreferences.setName("");
        hatchSharedPreferences.setAge("");
        hatchSharedPreferences.setGender("");
        hatchSharedPreferences.setEmail("");
        hatchSharedPreferences.setUserId("");
        Intent i = new Intent(MainActivity.this, LoginActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * On success, tapping the share image opens a Facebook link share of the app's store page,
     * resets the form and cancels the dialog. The cancel also fires the dismiss listener, so that
     * path runs resetForm twice, while any other dismissal resets it once.
     */
    private void showAlertDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.share_dialog, null);
        dialogBuilder.setView(dialogView);
        ImageView imgShare = dialogView.findViewById(R.id.imgShare);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentTitle("Protect your vote")
                        .setContentDescription(getString(R.string.share_message))
                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()))
                        .build();
                ShareDialog shareDialog = new ShareDialog(MainActivity.this);
                shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                resetForm();
                alertDialog.cancel();
            }
        });
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        // The listener is attached after show, and it still fires on any later dismissal.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resetForm();
            }
        });
    }

    /**
     * Overlay dialog with a translucent background, kept in loading so onPostExecute can cancel
     * it.
     */
    private void showLoading() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.progress);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.login_dialog, null);
        dialogBuilder.setView(dialogView);
        loading = dialogBuilder.create();
        // The colour string is ARGB: alpha 0x55 over black, so the background is partly
        // transparent.
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#55000000")));
        loading.show();
    }


    private void showDescription() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(getString(R.string.detail_main));
        descriptionDialog = dialogBuilder.create();
        descriptionDialog.setCancelable(true);
        descriptionDialog.show();
    }

    @OnClick(R.id.edtCandidate)
    void edtCandidateEvents() {
        // The candidate list opens 100 ms after the tap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAlert(edtCandidate);
            }
        }, 100);
    }

    /**
     * Shows a fixed list of candidate labels in the form "name ~ party"; picking one writes it
     * into textView and closes the dialog. candidatesDialog is assigned before the dialog is
     * shown, so an item click can always cancel it.
     */
    private void showAlert(final TextView textView) {

        final ArrayList<String> candidates = new ArrayList<>();
        candidates.add("John Dramani Mahama ~ National Democratic Congress");
        candidates.add("Ivor Greenstreet ~ Convention People's Party");
        candidates.add("Nana Akufo-Addo ~ New Patriotic Party");
        candidates.add("Paa Kwesi Nduom ~ Progressive People's Party");
        candidates.add("Edward Mahama ~ People's National Convention");
        candidates.add("Nana Konadu Agyeman Rawlings ~ National Democratic Party");
        candidates.add("Jacob Osei Yeboah ~ Independent Candidate");


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.candidates_dialog, null);
        ListView listView = dialogView.findViewById(R.id.lstCandidates);


        ArrayAdapter arrayAdapter = new ArrayAdapter(MainActivity.this, android.R.layout.simple_list_item_1, candidates);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(candidates.get(position));
                candidatesDialog.cancel();
            }
        });

        dialogBuilder.setView(dialogView);
        candidatesDialog = dialogBuilder.create();
        candidatesDialog.show();

    }
}

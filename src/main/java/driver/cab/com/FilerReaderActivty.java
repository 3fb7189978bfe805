package driver.cab.com;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FilerReaderActivty extends CommonActivity {
    TextView fileReader;

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.setCurrentActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_reader);
        // Phones are locked to portrait; tablets keep free rotation.
        if (!Utils.isTablet(FilerReaderActivty.this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fileReader = findViewById(R.id.readFileData);
        String dataText = "";
        try (InputStream inputStream = getResources().openRawResource(R.raw.dbvsgoogle);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line = bufferedReader.readLine();
            while (line != null) {
                // The pipe is escaped because split takes a regex. Each line needs at least five
                // fields. Fewer fields throw ArrayIndexOutOfBoundsException, and a non-numeric
                // field throws NumberFormatException. The IOException handler catches neither.
                String[] parts = line.split("\\|");
                System.out.println(">>>" + line);
                System.out.println(">>>" + parts.toString());
                double oldValue = Double.parseDouble(parts[3]);
                double newValue = Double.parseDouble(parts[4]);

                // Percent change from field 3 to field 4. For example, 80 and 100 give 25.0. A
                // zero in field 3 yields Infinity or NaN.
                double percentage = (newValue - oldValue) * 100 / oldValue;
                String sVal = Utils.roundTwoDigits(percentage);
                System.out.println(" >>>>>>" + sVal);
                line += "   >>>" + sVal + "%";
                dataText += line + "\n";
                line = bufferedReader.readLine();
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        // Runs even after a read failure, writing whatever lines were collected so far.
        writeToFile(dataText, FilerReaderActivty.this);
    }

    // Write file
    private void writeToFile(String data, Context context) {
        try {
            // MODE_PRIVATE replaces any existing config.txt instead of appending to it.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("config.txt", Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
            e.printStackTrace();
        }
    }
}

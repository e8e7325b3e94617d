package com.example.ikai;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ikai.Utils.AppLog;
import com.example.ikai.Utils.Utils;

/**
 * Base of every screen: gives it the shared helpers as the fields utils and appLog.
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    protected Utils utils = new Utils();
    protected AppLog appLog = new AppLog();
}

/*
 * Opens a PDF whose location arrives as the "path" intent extra and renders it with PDFView, with
 * toolbar, cancel and save actions handed to separate listener classes.
 */
package in.lorvitor.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.listener.PdfCancelClickListener;
import app.ui.listener.PdfSaveClickListener;
import app.ui.listener.ShowPdfFinishClick;

import in.lorvitor.app.R;

import java.io.File;

/**
 * Shows a PDF file given its path.
 */
public class ShowPdfActivity extends AppCompatActivity {

    public MaterialToolbar toolbar;

    public Intent intent;
    public String path;

    public PDFView pdfView;
    public ImageView cancelImage ;
    public ImageView saveImage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pdf);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ShowPdfFinishClick(this));


        intent = getIntent();
        // The extra is required, since Uri.parse fails on a null string.
        path = intent.getStringExtra("path");
        pdfView = findViewById(R.id.pdfView);
        cancelImage = findViewById(R.id.imgCancel);
        saveImage = findViewById(R.id.imgSave);


        Uri uri = Uri.parse(path);

        // Only the path part of the parsed URI is used, so a file URI string and a bare file path
        // resolve to the same File.
        File file = new File(uri.getPath());

        // Configure the viewer for the file and load it
        PDFView.Configurator configurator = pdfView.fromFile(file);
        // Pages scroll vertically from the first page, and double tap zooms. load() must come
        // last, after every option is set.
        configurator.enableSwipe(true);
        configurator.defaultPage(0);
        configurator.swipeHorizontal(false);
        configurator.enableDoubletap(true);
        configurator.load();


        cancelImage.setOnClickListener(new PdfCancelClickListener(this));

        saveImage.setOnClickListener(new PdfSaveClickListener(this));



    }

}

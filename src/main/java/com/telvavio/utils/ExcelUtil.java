/*
 * Creates and fills .xls files through the jxl library. initExcel calls format to build the shared
 * static cell formats, then makes a new one-sheet file with a header row; writeObjListToExcel
 * later reopens that file, copies it into a writable workbook, and writes one row per bean under
 * the header. The data-cell format it uses is set only by format, which initExcel triggers. Errors
 * are printed and swallowed, so neither public method reports failure to its caller.
 */
package com.telvavio.utils;

import android.content.Context;
import android.widget.Toast;

import com.telvavio.bean.DemoBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelUtil {
    private static final String UTF8_ENCODING = "UTF-8";
    /**
     * Header, column-title and data-cell formats, shared by both public methods and rebuilt on
     * each initExcel call.
     */
    private static WritableCellFormat arial14format = null;
    private static WritableCellFormat arial10format = null;
    private static WritableCellFormat arial10plainformat = null;
    private static WritableFont arial14font = null;
    private static WritableFont arial10font = null;
    private static WritableFont arial10plainfont = null;


    /**
     * 单元格的格式设置 字体大小 颜色 对齐方式、背景颜色等...
     */
    private static void format() {
        try {
            arial14font = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD);
            arial14font.setColour(Colour.LIGHT_BLUE);
            arial14format = new WritableCellFormat(arial14font);
            arial14format.setAlignment(Alignment.CENTRE);
            arial14format.setBorder(Border.ALL, BorderLineStyle.THIN);
            arial14format.setBackground(Colour.VERY_LIGHT_YELLOW);


            arial10font = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
            arial10format = new WritableCellFormat(arial10font);
            arial10format.setAlignment(Alignment.CENTRE);
            arial10format.setBorder(Border.ALL, BorderLineStyle.THIN);
            arial10format.setBackground(Colour.GRAY_25);


            arial10plainfont = new WritableFont(WritableFont.ARIAL, 10);
            arial10plainformat = new WritableCellFormat(arial10plainfont);
            //对齐格式  
            arial10format.setAlignment(Alignment.CENTRE);
            //设置边框  
            arial10plainformat.setBorder(Border.ALL, BorderLineStyle.THIN);


        } catch (WriteException e) {
            e.printStackTrace();
        }

    }


    /**
     * 创建Excel工作表  
     *
     * @param fileName  文件名字
     * @param sheetName 表格的名字
     * @param colName   列的名字
     */
    public static void initExcel(String fileName, String sheetName, String[] colName) {
        format();
        WritableWorkbook workbook = null;
        try {
            File file = new File(fileName);
            // An existing file is left as it is, so its header and data stay, and a header row is
            // written only when the file is created here.
            if (file.exists()) {
                return;
            }
            file.createNewFile();
            workbook = Workbook.createWorkbook(file);
            WritableSheet sheet = workbook.createSheet(sheetName, 0);
            // 创建标题栏
            sheet.addCell(new Label(0, 0, fileName, arial14format));
            for (int col = 0; col < colName.length; col++) {
                sheet.addCell(new Label(col, 0, colName[col], arial10format));
            }
            //设置行高  
            sheet.setRowView(0, 340);
            // Nothing is saved until write(); the finally block closes the workbook even if
            // writing failed.
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 将DemoBean列表写入Excel  
     *
     * @param <T>       列表元素类型
     * @param objList   集合
     * @param fileName  文件名字
     * @param mContext
     */
    public static <T> void writeObjListToExcel(List<T> objList, String fileName,
                                               Context mContext) {
        // A null or empty list returns without touching the file or showing a toast.
        if (objList != null && objList.size() > 0) {
            WritableWorkbook writebook = null;
            InputStream in = null;
            try {
                WorkbookSettings setEncode = new WorkbookSettings();
                setEncode.setEncoding(UTF8_ENCODING);
                in = new FileInputStream(new File(fileName));
                Workbook workbook = Workbook.getWorkbook(in);
                // jxl workbooks read from a file cannot be edited, so the read one is copied into
                // a writable workbook that targets the same file.
                writebook = Workbook.createWorkbook(new File(fileName), workbook);
                WritableSheet sheet = writebook.getSheet(0);
                for (int j = 0; j < objList.size(); j++) {
                    // Every element must be a DemoBean whatever T is; any other type makes the
                    // cast throw, the catch below prints it, and no toast is shown.
                    DemoBean obj = (DemoBean) objList.get(j);
                    List<String> list = new ArrayList<>();
                    list.add(obj.getName());
                    list.add(String.valueOf(obj.getAge()));
                    list.add(String.valueOf(obj.isBoy()));
                    for (int i = 0; i < list.size(); i++) {
                        // Data rows start at row 1 on every call, so a second export writes over
                        // the earlier rows instead of after them.
                        sheet.addCell(new Label(i, j + 1, list.get(i), arial10plainformat));
                        // Width is set per cell, so the last row's value decides each column's
                        // width: "true" (4 characters) gives 30, "false" (5) gives 10.
                        if (list.get(i).length() <= 4) {
                            sheet.setColumnView(i, list.get(i).length() + 26); //设置列的宽度  
                        } else {
                            sheet.setColumnView(i, list.get(i).length() + 5); //设置列的宽度  
                        }
                    }
                    //设置行高  
                    sheet.setRowView(j + 1, 350);
                }
                writebook.write();
                // Closes the read-only workbook; the writable copy and the input stream are closed
                // in the finally block.
                workbook.close();
                Toast.makeText(mContext, "导出Excel至手机成功", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (writebook != null) {
                    try {
                        writebook.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}

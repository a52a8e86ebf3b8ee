/*
 * Stores course content in a local SQLite database and returns it as model objects. The content
 * covers chapters, their sections, navigation entries and four kinds of quiz rows. The helper
 * creates seven tables on first open, and stores every identifier as TEXT except the chapter key.
 * Each insert method opens a writable handle, writes one row built from a model or from explicit
 * chapter and category ids, then closes the handle. Reader methods filter by chapter, or by
 * chapter and category, and copy columns into models by position, so they depend on the column
 * order fixed in onCreate. Delete methods remove rows using the same keys the readers filter on.
 */
package com.ixnoria.icsephysics.C718.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixnoria.icsephysics.C718.models.Chapter;
import com.ixnoria.icsephysics.C718.models.FillBlanksModel;
import com.ixnoria.icsephysics.C718.models.MatchingModel;
import com.ixnoria.icsephysics.C718.models.McqModel;
import com.ixnoria.icsephysics.C718.models.NavigationModel;
import com.ixnoria.icsephysics.C718.models.Section;
import com.ixnoria.icsephysics.C718.models.TrueFalseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteOpenHelper, so the database file is created or opened lazily on the first
 * getReadableDatabase or getWritableDatabase call, not when the object is built.
 */
public class MyDbHandler extends SQLiteOpenHelper {
    private Context context;
    private static final String DATABASE_NAME="RealEnglish.db";
    /**
     * Passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on devices whose
     * stored database has a lower version.
     */
    private static final int version=1;

    /**
     * Column names; chap_id and cat_id recur in most tables, and every filtered read and delete
     * below relies on those shared names.
     */
    private static final String NAV_SER="nav_ser";
    private static final String CHAP_ID="chap_id";
    private static final String  NAV_SUB="nav_sub";
    private static final String CAT_ID="cat_id";
    private static final String TYPE="type";

    private static final String MCQ_ID="m_id";
    private static final String QUEST="quest";
    private static final String OPT_A="opt_a";
    private static final String OPT_B="opt_b";
    private static final String OPT_C="opt_c";
    private static final String OPT_D="opt_d";
    private static final String C_ANS="c_ans";

    private static final String TNF_ID="t_id";
    private static final String TQUEST_ID="q_id";
    private static final String ANSWER="ans";

    private static final String FILL_ID="f_id";
    private static final String LQ_ID="lq_id";
    private static final String RQ_ID="rq_id";
    /**
     * These hold the same strings as OPT_A to OPT_D, so the fill table uses the same option column
     * names as the mcq table.
     */
    private static final String OPTI_A="opt_a";
    private static final String OPTI_B="opt_b";
    private static final String OPTI_C="opt_c";
    private static final String OPTI_D="opt_d";
    private static final String F_ANS="f_ans";
    private static final String FQ="fill_q";
    private static final String FILL_Q="fill_q2";
    private static final String UF_ANS="u_ans";
    private static final String FU_ANS="u_ans";


    /**
     * Twenty matching columns in four groups of five, lettered A to E; getMatch reads them back at
     * positions 2 to 21 in this order.
     */
    private static final String LOPTA="lopta";
    private static final String LOPTB="loptb";
    private static final String LOPTC="loptc";
    private static final String LOPTD="loptd";
    private static final String LOPTE="lopte";
    private static final String ROPTA="ropta";
    private static final String ROPTB="roptb";
    private static final String ROPTC="roptc";
    private static final String ROPTD="roptd";
    private static final String ROPTE="ropte";

    private static final String AOPTA="aopta";
    private static final String AOPTB="aoptb";
    private static final String AOPTC="aoptc";
    private static final String AOPTD="aoptd";
    private static final String AOPTE="aopte";

    private static final String UOPTA="uopta";
    private static final String UOPTB="uoptb";
    private static final String UOPTC="uoptc";
    private static final String UOPTD="uoptd";
    private static final String UOPTE="uopte";

    private static final String CHAP_NAME="chap_name";
    private static final String CHAP_TITLE="chapT_name";
    private static final String CAT_NAME="cat_name";
    /**
     * The navigation constant maps to a table whose SQL name is dashboard.
     */
    private static final String Table_NAVIGATION="dashboard";
    private static final String Table_CHAPTER="chapter";
    private static final String Table_CATEGORY="category";
    private static final String Table_MCQ="mcq";
    private static final String Table_TNF="tnf";
    private static final String Table_FILL="fill";
    private static final String Table_MAT="mat";

    /**
     * Only registers name and version with the helper; no table exists until a get*Database call
     * triggers onCreate.
     */
    public MyDbHandler(Context context) {
        super(context, DATABASE_NAME, null, version);
        Log.d("table","=====created");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("table","=====created");
        // The only typed key in the schema; AUTOINCREMENT would assign ids, but insetIntoChapter
        // supplies chap_id itself, so inserting an id already present violates the primary key and
        // the row is not added.
        String CREATE_TABLE_CHAPTER="CREATE TABLE "+Table_CHAPTER+"("+CHAP_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+CHAP_NAME+" TEXT,"+CHAP_TITLE+" TEXT)";
        db.execSQL(CREATE_TABLE_CHAPTER);
        // No primary key or unique constraint here or in the tables below, so inserting the same
        // content twice stores duplicate rows.
        String CREATE_TABLE_CATEGORY="CREATE TABLE "+Table_CATEGORY+"("+CAT_ID+" TEXT,"+CHAP_ID+" TEXT,"+CAT_NAME+" TEXT)";
        db.execSQL(CREATE_TABLE_CATEGORY);
        String CREATE_TABLE_NAVIGATION="CREATE TABLE "+Table_NAVIGATION+"("+NAV_SER+" TEXT,"+CHAP_ID+" TEXT,"+NAV_SUB+" TEXT,"+CAT_ID+" TEXT,"+TYPE+" TEXT)";
        db.execSQL(CREATE_TABLE_NAVIGATION);
        // Column order sets the indexes getQuestion reads: 0 m_id, 1 chap_id, 2 cat_id, 3 quest, 4
        // to 7 the options, 8 c_ans.
        String CREATE_TABLE_MCQ="CREATE TABLE "+Table_MCQ+"("+MCQ_ID+" TEXT,"+CHAP_ID+" TEXT,"+CAT_ID+" TEXT,"+QUEST+" TEXT,"+OPT_A+" TEXT,"+OPT_B+" TEXT,"+OPT_C+" TEXT,"+OPT_D+" TEXT,"+C_ANS+" TEXT"+")";
        db.execSQL(CREATE_TABLE_MCQ);
        String CREATE_TABLE_TNF="CREATE TABLE "+Table_TNF+"("+TNF_ID+" TEXT,"+CHAP_ID+" TEXT,"+CAT_ID+" TEXT,"+TQUEST_ID+" TEXT,"+ANSWER+" TEXT"+")";
        db.execSQL(CREATE_TABLE_TNF);
        // Indexes used by getFill: 0 f_id, 1 chap_id, 2 cat_id, 3 lq_id, 4 rq_id, 5 to 8 options,
        // 9 f_ans, 10 fill_q, 11 fill_q2.
        String CREATE_TABLE_FILL="CREATE TABLE "+Table_FILL+"("+FILL_ID+" TEXT,"+CHAP_ID+" TEXT,"+CAT_ID+" TEXT,"+LQ_ID+" TEXT,"+RQ_ID+" TEXT,"+OPTI_A+" TEXT,"+OPTI_B+" TEXT,"+OPTI_C+" TEXT,"+OPTI_D+" TEXT,"+F_ANS+" TEXT,"+FQ+" TEXT,"+FILL_Q+" TEXT"+")";
        db.execSQL(CREATE_TABLE_FILL);
        // No row id column, so chap_id is index 0 and cat_id index 1, followed by the four groups
        // of five option columns (22 columns in all).
        String CREATE_TABLE_MAT="CREATE TABLE "+Table_MAT+"("+CHAP_ID+" TEXT,"+CAT_ID+" TEXT,"+LOPTA+" TEXT,"+LOPTB+" TEXT,"+LOPTC+" TEXT,"+LOPTD+" TEXT,"+LOPTE+" TEXT,"+ROPTA+" TEXT,"+ROPTB+" TEXT,"+ROPTC+" TEXT,"+ROPTD+" TEXT,"+ROPTE+" TEXT,"+AOPTA+" TEXT,"+AOPTB+" TEXT,"+AOPTC+" TEXT,"+AOPTD+" TEXT,"+AOPTE+" TEXT,"+UOPTA+" TEXT,"+UOPTB+" TEXT,"+UOPTC+" TEXT,"+UOPTD+" TEXT,"+UOPTE+" TEXT"+")";
        db.execSQL(CREATE_TABLE_MAT);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
    /**
     * Writes the chapter id and name only; chapT_name stays NULL for rows added here.
     */
    public void insetIntoChapter(Chapter courseModel){
        Log.e("chap data","inserted===");
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(CHAP_ID,courseModel.getcId());
        contentValues.put(CHAP_NAME,courseModel.getcName());
        // insert reports failure by returning -1 rather than throwing, and that value is not
        // passed back to the caller.
        sqLiteDatabase.insert(Table_CHAPTER,null,contentValues);
        sqLiteDatabase.close();

    }
    /**
     * Stores the section under its chapter number, which getSection later matches as text.
     */
    public void insertIntoCategory(Section section){
        Log.e("cat data","inserted===");
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(CAT_ID,section.getSectionId());
        contentValues.put(CHAP_ID,section.getChap_no());
        contentValues.put(CAT_NAME,section.getSectionName());
        sqLiteDatabase.insert(Table_CATEGORY,null,contentValues);
        sqLiteDatabase.close();

    }
    public void insertIntoNavigation(NavigationModel navigationModel){
        Log.e("nav data","inserted===");
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        // Keys are written in upper case, but SQLite matches column names without regard to case,
        // so these values land in nav_ser, chap_id, nav_sub, cat_id and type.
        contentValues.put("NAV_SER",navigationModel.getSeries());
        Log.e("nav data","Series==="+navigationModel.getSeries());
        contentValues.put("CHAP_ID",navigationModel.getChap_id());
        contentValues.put("NAV_SUB",navigationModel.getSub());
        contentValues.put("CAT_ID",navigationModel.getCat_id());
        contentValues.put("TYPE",navigationModel.getType());
        sqLiteDatabase.insert(Table_NAVIGATION,null,contentValues);
        sqLiteDatabase.close();

    }
    /**
     * chap_id and cat_id come from the caller rather than the model, so they must use the same
     * text form later passed to getQuestion.
     */
    public void insetIntoMcq(McqModel mcqModel,String chap_id,String cat_id){
        Log.e("mcq data","inserted===");
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(MCQ_ID,mcqModel.getQuestion_id());
        contentValues.put(CHAP_ID,chap_id);
        contentValues.put(CAT_ID,cat_id);
        contentValues.put(QUEST,mcqModel.getQuestion());
        contentValues.put(OPT_A,mcqModel.getOpta());
        contentValues.put(OPT_B,mcqModel.getOptb());
        contentValues.put(OPT_C,mcqModel.getOptc());
        contentValues.put(OPT_D,mcqModel.getOptd());
        contentValues.put(C_ANS,mcqModel.getQ_ans());
        sqLiteDatabase.insert(Table_MCQ,null,contentValues);
        sqLiteDatabase.close();

    }
    public void insetIntoTNF(TrueFalseModel trueFalseModel,String chap_id,String cat_id){
        Log.e("TNF data","inserted===");
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(TNF_ID,trueFalseModel.getId());
        contentValues.put(CHAP_ID,chap_id);
        contentValues.put(CAT_ID,cat_id);
        // The question text goes into the column named q_id, and getTNF reads it back from index
        // 3.
        contentValues.put(TQUEST_ID,trueFalseModel.getQuestion());
        contentValues.put(ANSWER,trueFalseModel.getAnswer());
        sqLiteDatabase.insert(Table_TNF,null,contentValues);
        sqLiteDatabase.close();

    }
    public void insetIntoFILL(FillBlanksModel fillBlanksModel, String chap_id, String cat_id){
        Log.e("FILL data","inserted===");
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(FILL_ID,fillBlanksModel.getId());
        contentValues.put(CHAP_ID,chap_id);
        contentValues.put(CAT_ID,cat_id);
        contentValues.put(LQ_ID,fillBlanksModel.getQpart1());
        contentValues.put(RQ_ID,fillBlanksModel.getQpart2());
        contentValues.put(OPTI_A,fillBlanksModel.getOptA());
        contentValues.put(OPTI_B,fillBlanksModel.getOptB());
        contentValues.put(OPTI_C,fillBlanksModel.getOptC());
        contentValues.put(OPTI_D,fillBlanksModel.getOptD());
        contentValues.put(F_ANS,fillBlanksModel.getAnswer());
        contentValues.put(FQ,fillBlanksModel.getFill_Question());
        // fill_q receives getFill_Question and fill_q2 receives getQuetion; getFill reads them
        // back from indexes 10 and 11 in that order.
        contentValues.put(FILL_Q,fillBlanksModel.getQuetion());
        sqLiteDatabase.insert(Table_FILL,null,contentValues);
        sqLiteDatabase.close();

    }
    /**
     * Stores one matching set per row; the twenty option values follow the same group order as the
     * table definition.
     */
    public void insetIntoMat(MatchingModel matchingModel,String chap_id,String cat_id){
        Log.e("Match data","inserted===");
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(CHAP_ID,chap_id);
        contentValues.put(CAT_ID,cat_id);

        contentValues.put(LOPTA,matchingModel.getLoptionA());
        contentValues.put(LOPTB,matchingModel.getLoptionB());
        contentValues.put(LOPTC,matchingModel.getLoptionC());
        contentValues.put(LOPTD,matchingModel.getLoptionD());
        contentValues.put(LOPTE,matchingModel.getLoptionE());

        contentValues.put(ROPTA,matchingModel.getRoptionA());
        contentValues.put(ROPTB,matchingModel.getRoptionB());
        contentValues.put(ROPTC,matchingModel.getRoptionC());
        contentValues.put(ROPTD,matchingModel.getRoptionD());
        contentValues.put(ROPTE,matchingModel.getRoptionE());

        contentValues.put(AOPTA,matchingModel.getAoptionA());
        contentValues.put(AOPTB,matchingModel.getAoptionB());
        contentValues.put(AOPTC,matchingModel.getAoptionC());
        contentValues.put(AOPTD,matchingModel.getAoptionD());
        contentValues.put(AOPTE,matchingModel.getAoptionE());

        contentValues.put(UOPTA,matchingModel.getUoptionA());
        contentValues.put(UOPTB,matchingModel.getUoptionB());
        contentValues.put(UOPTC,matchingModel.getUoptionC());
        contentValues.put(UOPTD,matchingModel.getUoptionD());
        contentValues.put(UOPTE,matchingModel.getUoptionE());

        sqLiteDatabase.insert(Table_MAT,null,contentValues);


        sqLiteDatabase.close();

    }
    /**
     * An empty column array builds a SELECT of every column. No ORDER BY is given, so chapters
     * come back in whatever order SQLite returns them.
     */
    public List<Chapter> getChapter(){
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        Cursor cursor=sqLiteDatabase.query(Table_CHAPTER,new String[]{},null,null,null,null,null);
        List<Chapter> arrayList=new ArrayList<>();
        // An empty table yields an empty list, not null.
        if(cursor!=null&&cursor.getCount()>0){
            if(cursor.moveToFirst()){
                do{
                    Chapter chapter=new Chapter();
                    // getString on the INTEGER key returns its decimal text, so id 7 becomes "7".
                    chapter.setcId(cursor.getString(0));
                    chapter.setcName(cursor.getString(1));
                    arrayList.add(chapter);
                }while (cursor.moveToNext());
            }
        }
        Log.e("curser_count",""+cursor.getCount());

        // Only the cursor is closed; the readable database handle stays open and is reused by the
        // helper.
        cursor.close();
        return arrayList;
    }
    public List<Section> getSection(String chap){
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        // The chapter value is bound as text and compared with the TEXT chap_id column. A null
        // argument passes through String.valueOf as the text "null", so it matches only rows
        // stored with that literal text.
        Cursor cursor=sqLiteDatabase.rawQuery("select *  from "+Table_CATEGORY+" where "+CHAP_ID+"=?",new String[]{String.valueOf(chap)});
        List<Section> sectionList=new ArrayList<>();
        if(cursor!=null&&cursor.getCount()>0){
            if(cursor.moveToFirst()){
                do{
                    Section section=new Section();
                    section.setSectionId(cursor.getString(0));
                    section.setChap_no(cursor.getString(1));
                    section.setSectionName(cursor.getString(2));
                    sectionList.add(section);
                }while (cursor.moveToNext());
            }
        }
        cursor.close();
        return sectionList;
    }
    /**
     * Returns the navigation rows for one chapter and category, with fields copied from indexes 0
     * to 4 in table order.
     */
    public List<NavigationModel> getNav(String chap,String cat){
        Log.e("====T","");
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        // Both values must match exactly as text; for example "3" and "03" are different keys
        // here.
        Cursor cursor=sqLiteDatabase.rawQuery("select *  from "+Table_NAVIGATION+" where "+CHAP_ID+"=? and "+CAT_ID+"=?",new String[]{String.valueOf(chap),String.valueOf(cat)});
        List<NavigationModel> navList=new ArrayList<>();
        if(cursor!=null && cursor.getCount()>0){
            if(cursor.moveToFirst()){
                do {
                    NavigationModel navigationModel=new NavigationModel();
                    navigationModel.setSeries(cursor.getString(0));
                    navigationModel.setChap_id(cursor.getString(1));
                    navigationModel.setSub(cursor.getString(2));
                    navigationModel.setCat_id(cursor.getString(3));
                    navigationModel.setType(cursor.getString(4));
                    navList.add(navigationModel);

                }while (cursor.moveToNext());
            }
        }
        cursor.close();
        return navList;
    }
    /**
     * Returns the multiple-choice rows for one chapter and category; the key columns 1 and 2 are
     * not copied, since the caller already passed them.
     */
    public List<McqModel> getQuestion(String chap,String cat){
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery("select *  from "+Table_MCQ+" where "+CHAP_ID+"=? and "+CAT_ID+"=?",new String[]{String.valueOf(chap),String.valueOf(cat)});
        List<McqModel> mcqModels=new ArrayList<>();
        if(cursor!=null&&cursor.getCount()>0){
            if(cursor.moveToFirst()){
                do{
                    McqModel mcqModel=new McqModel();
                    String q_id=cursor.getString(0);
                    mcqModel.setQuestion_id(q_id);
                    String q=cursor.getString(3);
                    mcqModel.setQuestion(q);
                    mcqModel.setOpta(cursor.getString(4));
                    mcqModel.setOptb(cursor.getString(5));
                    mcqModel.setOptc(cursor.getString(6));
                    mcqModel.setOptd(cursor.getString(7));
                    // c_ans is returned exactly as stored; this method does not check that it
                    // names one of the four options.
                    mcqModel.setQ_ans(cursor.getString(8));
                    mcqModels.add(mcqModel);
                }while (cursor.moveToNext());
            }
        }
        Log.e("Arrr","==="+mcqModels.size());
        cursor.close();
        return mcqModels;
    }
    public List<TrueFalseModel> getTNF(String chap,String cat){
        Log.e("chap_id","==="+chap);
        Log.e("cat_id","==="+cat);
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        // The trailing spaces in the SQL do not change the query.
        Cursor cursor=sqLiteDatabase.rawQuery("select *  from "+Table_TNF+" where "+CHAP_ID+"=? and "+CAT_ID+"=?  ",new String[]{String.valueOf(chap),String.valueOf(cat)});
        List<TrueFalseModel> trueFalseModels=new ArrayList<>();
        if(cursor!=null&&cursor.getCount()>0){
            if(cursor.moveToFirst()){
                do{
                    TrueFalseModel trueFalseModel=new TrueFalseModel();
                    trueFalseModel.setId(cursor.getString(0));
                    Log.e("chap_id","==="+cursor.getString(0));
                    Log.e("chap_id","==="+cursor.getString(1));
                    Log.e("chap_id","==="+cursor.getString(2));
                    trueFalseModel.setQuestion(cursor.getString(3));
                    Log.e("chap_id","==="+cursor.getString(3));
                    trueFalseModel.setAnswer(cursor.getString(4));
                    Log.e("chap_id","==="+cursor.getString(4));
                    trueFalseModels.add(trueFalseModel);
                }while (cursor.moveToNext());
            }
        }
        Log.e("Arrr","==="+trueFalseModels.size());
        cursor.close();
        return trueFalseModels;
    }
    /**
     * Returns the fill-in rows for one chapter and category. Copying starts at index 3, so f_id
     * and the two key columns are not set on the models.
     */
    public List<FillBlanksModel> getFill(String chap,String cat){
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery("select *  from "+Table_FILL+" where "+CHAP_ID+"=? and "+CAT_ID+"=?",new String[]{String.valueOf(chap),String.valueOf(cat)});
        List<FillBlanksModel> fillModelList=new ArrayList<>();
        if(cursor!=null&&cursor.getCount()>0){
            if(cursor.moveToFirst()){
                do{
                    FillBlanksModel fillBlanksModel=new FillBlanksModel();
                    fillBlanksModel.setQpart1(cursor.getString(3));
                    fillBlanksModel.setQpart2(cursor.getString(4));
                    fillBlanksModel.setOptA(cursor.getString(5));
                    fillBlanksModel.setOptB(cursor.getString(6));
                    fillBlanksModel.setOptC(cursor.getString(7));
                    fillBlanksModel.setOptD(cursor.getString(8));
                    fillBlanksModel.setAnswer(cursor.getString(9));
                    fillBlanksModel.setFill_Question(cursor.getString(10));
                    fillBlanksModel.setQuetion(cursor.getString(11));

                    fillModelList.add(fillBlanksModel);
                }while (cursor.moveToNext());
            }
        }
        Log.e("Arrr","==="+fillModelList.size());
        cursor.close();
        return fillModelList;
    }
    /**
     * Returns the matching rows for one chapter and category, mapping indexes 2 to 6, 7 to 11, 12
     * to 16 and 17 to 21 to the L, R, A and U setters.
     */
    public List<MatchingModel> getMatch(String chap,String cat){
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery("select *  from "+Table_MAT+" where "+CHAP_ID+"=? and "+CAT_ID+"=?",new String[]{String.valueOf(chap),String.valueOf(cat)});
        List<MatchingModel> matchingModelList=new ArrayList<>();
        if(cursor!=null&&cursor.getCount()>0){
            if(cursor.moveToFirst()){
                do{
                    MatchingModel matchingModel=new MatchingModel();

                    matchingModel.setLoptionA(cursor.getString(2));
                    matchingModel.setLoptionB(cursor.getString(3));
                    matchingModel.setLoptionC(cursor.getString(4));
                    matchingModel.setLoptionD(cursor.getString(5));
                    matchingModel.setLoptionE(cursor.getString(6));

                    matchingModel.setRoptionA(cursor.getString(7));
                    matchingModel.setRoptionB(cursor.getString(8));
                    matchingModel.setRoptionC(cursor.getString(9));
                    matchingModel.setRoptionD(cursor.getString(10));
                    matchingModel.setRoptionE(cursor.getString(11));

                    matchingModel.setAoptionA(cursor.getString(12));
                    matchingModel.setAoptionB(cursor.getString(13));
                    matchingModel.setAoptionC(cursor.getString(14));
                    matchingModel.setAoptionD(cursor.getString(15));
                    matchingModel.setAoptionE(cursor.getString(16));

                    matchingModel.setUoptionA(cursor.getString(17));
                    matchingModel.setUoptionB(cursor.getString(18));
                    matchingModel.setUoptionC(cursor.getString(19));
                    matchingModel.setUoptionD(cursor.getString(20));
                    matchingModel.setUoptionE(cursor.getString(21));
                    matchingModelList.add(matchingModel);
                }while (cursor.moveToNext());
            }
        }
        Log.e("Arrr","==="+matchingModelList.size());
        cursor.close();
                return matchingModelList;
    }

    /**
     * Empties the whole chapter table with no filter; the section, navigation and question tables
     * are left untouched.
     */
    public void delete_chap(){
        Log.e("inside delete====","");
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("delete from "+Table_CHAPTER);
        db.close();
    }
    public void delete_category(String chap_id){
        Log.e("inside delete====","");
        SQLiteDatabase db=this.getWritableDatabase();
        // Bind args go to SQL as given, so a null chap_id binds SQL NULL. The condition chap_id =
        // NULL is never true, so that call deletes nothing. This differs from the readers, where
        // null becomes the text "null".
        db.execSQL("delete from "+Table_CATEGORY+" where "+CHAP_ID+"=?",new Object[]{chap_id});
        db.close();
    }
    /**
     * Removes the navigation rows for one chapter and category; the delete methods below do the
     * same for the four question tables, using matching keys.
     */
    public void delete_nav(String chap_id,String cat_id){
        Log.e("inside delete====","");
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("delete from "+Table_NAVIGATION+" where "+CHAP_ID+"=? and "+CAT_ID+"=?",new Object[]{chap_id,cat_id});
        db.close();
    }
    public void delete_mcq(String chap_id,String cat_id){
        Log.e("inside delete====","");
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("delete from "+Table_MCQ+" where "+CHAP_ID+"=? and "+CAT_ID+"=?",new Object[]{chap_id,cat_id});
        db.close();
    }
    public void delete_tnf(String chap_id,String cat_id){
        Log.e("inside delete====","");
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("delete from "+Table_TNF+" where "+CHAP_ID+"=? and "+CAT_ID+"=?",new Object[]{chap_id,cat_id});
        db.close();
    }
    public void delete_fill(String chap_id,String cat_id){
        Log.e("inside delete====","");
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("delete from "+Table_FILL+" where "+CHAP_ID+"=? and "+CAT_ID+"=?",new Object[]{chap_id,cat_id});
        db.close();
    }
    /**
     * The matching table has no id column, so the chapter and category pair is the only way to
     * select its rows for removal.
     */
    public void delete_mat(String chap_id,String cat_id){
        Log.e("inside delete====","");
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("delete from "+Table_MAT+" where "+CHAP_ID+"=? and "+CAT_ID+"=?",new Object[]{chap_id,cat_id});
        db.close();
    }
}

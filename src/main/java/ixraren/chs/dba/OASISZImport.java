/*
 * Command-line entry point that imports each argument of the form FILE=path, with the prefix
 * matched case-insensitively. Each file goes through XML2DBDataMover: copyAll, then parse, then a
 * commit on the UserLogin context. Files are handled one at a time, so a failing file is logged
 * and the rest still run.
 */
package ixraren.chs.dba;

import ixraren.chs.UserLogin;

import norian.util.Debug;
import norian.util.NString;

/**
 * Imports OASIS data from the XML files given as FILE=path arguments
 */
public class OASISZImport {
    public static void main(String[] args) {

        boolean
                bDidWork = false;

        if(args!=null){
            for(String str: args){
                if(str.toUpperCase().startsWith("FILE=")){
                    String[]
                            astr = NString.splitBy(str, '=');
                    if(astr.length==2){
                        try{
                            XML2DBDataMover
                                    xdb = new XML2DBDataMover(null, astr[1]);
                            xdb.copyAll();
                            xdb.parse();
                            UserLogin.getContext().commit();
                            bDidWork = true;
                        }
                        catch(Exception ex){
                            Debug.getInstance().log(ex);
                        }
                    }
                    else{
                        Debug.getInstance().log("Bad file= parameter: " + str);
                    }
                }
            }
        }
        // bDidWork is set only after a commit, so this line is also logged when every given file
        // failed.
        if(!bDidWork){
            Debug.getInstance().log("No/bad file= parameters. No work done.");
        }
    }
}

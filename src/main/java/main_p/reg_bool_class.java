package main_p;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class reg_bool_class {
    /**
     * Case-insensitive regex search anywhere in search_st, so anchor with $ to test a suffix. A null
     * argument is reported and gives false. An invalid regex throws out of the method.
     */
    public boolean reg_bool(String search_st, String regex){
        boolean find_bool = false;
        try{
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(search_st);
        if(m.find()){
        find_bool = true;
        }else{
        find_bool = false;
        }
        }catch(NullPointerException e){
            mes_class messenger;
            messenger = new mes_class();
            messenger.mes_sub(e.toString());
            }
        return find_bool;
    }
}

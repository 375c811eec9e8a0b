package com.zalvitra.meudiaalimentar.models;

import com.zalvitra.meudiaalimentar.utils.Utilities;

import java.util.Calendar;

/**
 * Estimates daily energy needs from age, sex, activity, weight and height, then buckets the
 * estimate into one of the four board types.
 */
public class EnergyNeeds {

    /////////////////////////////////////////////////////////
    //  AGE RANGES
    /////////////////////////////////////////////////////////

    // from this age on, the adult formulas are used
    private static final int AGE_AFTER_ALL_MIN = 19;

    /////////////////////////////////////////////////////////
    //  VARIABLES CONSTANTS
    /////////////////////////////////////////////////////////

    public enum ContantsMan {
                        //  THA EEn = B - AF * ÍDADE + (WF * M + HF * H) * PA + O
        A(662F),         // B
        /**
         * Fields B..E hold AF, WF, HF and O in the formula; the letter names do not match the
         * formula symbols.
         */
        B(9.53F),  // AF
        C(15.91F), // WF
        D(539.6F), // HF
        E(0F); // O

        private float value;

        ContantsMan(float value){
            this.value = value;
        }
    }

    public enum ContantsWoman {
                        //  THA EEn = B - AF * ÍDADE + (WF * M + HF * H) * PA + O
        A(354F),         // B
        B(6.91F),  // AF
        C(9.36F), // WF
        D(726F), // HF
        E(0F); // O

        private float value;

        ContantsWoman(float value){
            this.value = value;
        }
    }

    public enum ContantsChildMan {
                        //  THA EEn = B - AF * ÍDADE + (WF * M + HF * H) * PA + O
        A(88.5F),         // B
        B(61.9F),  // AF
        C(26.7F), // WF
        D(903F), // HF
        E(25F); // O

        private float value;

        ContantsChildMan(float value){
            this.value = value;
        }
    }

    public enum ContantsChildWoman {
                        //  THA EEn = B - AF * ÍDADE + (WF * M + HF * H) * PA + O
        A(135.3F),         // B
        B(30.8F),  // AF
        C(10), // WF
        D(934F), // HF
        E(25F); // O

        private float value;

        ContantsChildWoman(float value){
            this.value = value;
        }
    }
    public enum PhysicalActivityCoefficientMan {
                                        //  THA EEn = B - AF * ÍDADE + (WF * M + HF * H) * PA + O
        SEDENTARY(1F),                  // Sedentário PA
        LITTLE_ACTIVE(1.11F),  // Pouco Ativo PA
        ACTIVE(1.25F),           // Ativo PA
        VERY_ACTIVE(1.48F);             // Muito Ativo PA

        private float value;

        PhysicalActivityCoefficientMan(float value){
            this.value = value;
        }
    }

    public enum PhysicalActivityCoefficientWoman {
                                        //  THA EEn = B - AF * ÍDADE + (WF * M + HF * H) * PA + O
        SEDENTARY(1F),             // Sedentária PA
        LITTLE_ACTIVE(1.12F),  // Pouco Ativa PA
        ACTIVE(1.27F),           // Ativa PA
        VERY_ACTIVE(1.45F);       // Muito Ativa PA

        private float value;

        PhysicalActivityCoefficientWoman(float value){
            this.value = value;
        }
    }

    public enum PhysicalActivityCoefficientChildMan {
                                        //  THA EEn = B - AF * ÍDADE + (WF * M + HF * H) * PA + O
        SEDENTARY(1F),                  // Sedentário PA
        LITTLE_ACTIVE(1.13F),  // Pouco Ativo PA
        ACTIVE(1.26F),           // Ativo PA
        VERY_ACTIVE(1.42F);             // Muito Ativo PA

        private float value;

        PhysicalActivityCoefficientChildMan(float value){
            this.value = value;
        }
    }

    public enum PhysicalActivityCoefficientChildWoman {
                                        //  THA EEn = B - AF * ÍDADE + (WF * M + HF * H) * PA + O
        SEDENTARY(1F),             // Sedentária PA
        LITTLE_ACTIVE(1.16F),  // Pouco Ativa PA
        ACTIVE(1.31F),           // Ativa PA
        VERY_ACTIVE(1.56F);       // Muito Ativa PA

        private float value;

        PhysicalActivityCoefficientChildWoman(float value){
            this.value = value;
        }
    }

    /////////////////////////////////////////////////////////
    //  METHODS
    /////////////////////////////////////////////////////////

    /**
     * Calc the energy needs per day of the user
     *
     * @param user - user's profile
     * @return various less, middle, and high, corresponding to the board types
     */
    public static int calcEnergyNeeds(User user)
    {
        // Each coefficient stays 0 if sex or activity is outside the handled cases. With pa at 0
        // the result becomes b minus the age term, which usually lands in the lowest bucket.
        float b, af, wf, hf, o, pa;
        b = af = wf = hf = o = pa = 0F;

        Calendar birthDate = Calendar.getInstance();
        birthDate.setTimeInMillis(user.getBirthDate());

        // A future birth date gives a negative age, which raises the estimate.
        long years = Utilities.getAgeInYears(birthDate);

        // Under 19 uses the child tables; 19 and over uses the adult tables.
        if (years < AGE_AFTER_ALL_MIN) {    // Child
            switch (user.getSex())
            {
                // Sex is coded 0 for man and 1 for woman. Any other value matches no case, leaving
                // all coefficients at 0.
                case 0: // man
                    b = ContantsChildMan.A.value;
                    af = ContantsChildMan.B.value;
                    wf = ContantsChildMan.C.value;
                    hf = ContantsChildMan.D.value;
                    o = ContantsChildMan.E.value;

                    // Activity codes 0..3 map to sedentary through very active. Any other value
                    // leaves pa at 0.
                    switch (user.getActivity())
                    {
                        case 0: // sedentary
                            pa = PhysicalActivityCoefficientChildMan.SEDENTARY.value;
                            break;
                        case 1: // little active
                            pa = PhysicalActivityCoefficientChildMan.LITTLE_ACTIVE.value;
                            break;
                        case 2: // active
                            pa = PhysicalActivityCoefficientChildMan.ACTIVE.value;
                            break;
                        case 3: // very active
                            pa = PhysicalActivityCoefficientChildMan.VERY_ACTIVE.value;
                            break;
                    }

                    break;
                case 1: // woman
                    b = ContantsChildWoman.A.value;
                    af = ContantsChildWoman.B.value;
                    wf = ContantsChildWoman.C.value;
                    hf = ContantsChildWoman.D.value;
                    o = ContantsChildWoman.E.value;

                    switch (user.getActivity())
                    {
                        case 0: // sedentary
                            pa = PhysicalActivityCoefficientChildWoman.SEDENTARY.value;
                            break;
                        case 1: // little active
                            pa = PhysicalActivityCoefficientChildWoman.LITTLE_ACTIVE.value;
                            break;
                        case 2: // active
                            pa = PhysicalActivityCoefficientChildWoman.ACTIVE.value;
                            break;
                        case 3: // very active
                            pa = PhysicalActivityCoefficientChildWoman.VERY_ACTIVE.value;
                            break;
                    }

                    break;
            }
        } else {    // adults
            switch (user.getSex())
            {
                case 0: // man
                    b = ContantsMan.A.value;
                    af = ContantsMan.B.value;
                    wf = ContantsMan.C.value;
                    hf = ContantsMan.D.value;
                    o = ContantsMan.E.value;

                    switch (user.getActivity())
                    {
                        case 0: // sedentary
                            pa = PhysicalActivityCoefficientMan.SEDENTARY.value;
                            break;
                        case 1: // little active
                            pa = PhysicalActivityCoefficientMan.LITTLE_ACTIVE.value;
                            break;
                        case 2: // active
                            pa = PhysicalActivityCoefficientMan.ACTIVE.value;
                            break;
                        case 3: // very active
                            pa = PhysicalActivityCoefficientMan.VERY_ACTIVE.value;
                            break;
                    }

                    break;
                case 1: // woman
                    b = ContantsWoman.A.value;
                    af = ContantsWoman.B.value;
                    wf = ContantsWoman.C.value;
                    hf = ContantsWoman.D.value;
                    o = ContantsWoman.E.value;

                    switch (user.getActivity())
                    {
                        case 0: // sedentary
                            pa = PhysicalActivityCoefficientWoman.SEDENTARY.value;
                            break;
                        case 1: // little active
                            pa = PhysicalActivityCoefficientWoman.LITTLE_ACTIVE.value;
                            break;
                        case 2: // active
                            pa = PhysicalActivityCoefficientWoman.ACTIVE.value;
                            break;
                        case 3: // very active
                            pa = PhysicalActivityCoefficientWoman.VERY_ACTIVE.value;
                            break;
                    }

                    break;
            }
        }

        float w = user.weight;
        float h = user.height;
        // Height is stored in centimetres, but the formula needs metres: 175 becomes 1.75.
        h = h / 100;

        /*
            EEn = B − AF * ÍDADE + (WF * M + HF * H) * PA + O.
         */
        float energyNeeds = b - (af * years) + ((wf * w) + (hf * h)) * pa + o;

        // Worked example, adult man aged 30, 70 kg, 1.75 m, active: 662 - 9.53*30 + (15.91*70 +
        // 539.6*1.75)*1.25 = 662 - 285.9 + (1113.7 + 944.3)*1.25 = 2948.6, which gives board 4. A
        // zero or negative estimate gives board 1.
        if (energyNeeds > 0) {
            // Exactly 1900 gives board 1. The lower checks in the later branches repeat what the
            // earlier else already guarantees.
            if (energyNeeds <= 1900F)
                return BoardSetup.BOARD_TYPE_1;
            else
            if (energyNeeds >= 1900F
                    && energyNeeds < 2100F)
                return BoardSetup.BOARD_TYPE_2;
            else
            if (energyNeeds >= 2100F
                    && energyNeeds < 2300F)
                return BoardSetup.BOARD_TYPE_3;
            else
            if (energyNeeds >= 2300F)
                return BoardSetup.BOARD_TYPE_4;
        }

        return BoardSetup.BOARD_TYPE_1;
    }
}

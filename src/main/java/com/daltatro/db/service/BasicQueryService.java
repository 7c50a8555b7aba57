package com.daltatro.db.service;

import com.daltatro.db.annotation.ExtColumnName;
import com.daltatro.db.mapper.BasicMapper;
import com.daltatro.db.util.JsonUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Thin facade over BasicMapper. Read results come back as maps and are copied into new instances
 * of the caller's object class by reflection; writes and raw statements are passed straight
 * through.
 */
public class BasicQueryService {
    /**
     * Built from the runtime class, so subclasses log under their own name.
     */
    protected Logger logger = LoggerFactory.getLogger(this.getClass());

    private BasicMapper basicMapper;

    public BasicMapper getBasicMapper() {
        return basicMapper;
    }

    /**
     * setter로 BasicMapper 객체 설정
     * @param basicMapper
     */
    public void setBasicMapper(BasicMapper basicMapper) {
        this.basicMapper = basicMapper;
    }

    /*********************** <T> 관련 일반 조회 서비스 영역 ***********************/
    /**
     * first쪽 단일 조회용 입니다. 다만 바로 결과가 처리되서 돌아오는 것은 아니고
     * 내부적으로 list scan 해서 가져올때는 첫번째 결과만 가져오도록 함
     */
    public <T> T getSimpleFindFirstOne(T obj) {
        // obj is both the query criteria and the type template. Results are fresh instances of
        // obj's runtime class, and obj itself is not filled in.
        List<T> simpleList = getSimpleListByObject(obj);

        // The list is null when the mapper returned no rows. It is empty when rows came back but
        // none could be instantiated, so both cases are checked.
        if (simpleList == null || simpleList.isEmpty()) {
            return null;
        }

        logger.info("[getSimpleFindFirstOne] \u8b70\uace0\uc276\ufffd\ub9c2 \uf9e4\uc496\uc94c \u7531\u044a\ub4aa\ufffd\ub4c3 \ufffd\ub2d4 : " + simpleList.size());

        // Every row is serialized to JSON here, so a large result makes a large log line.
        if (simpleList.size() > 1) {
            logger.info("[getSimpleFindFirstOne] \u7531\u044a\ub4aa\ufffd\ub4c3 \ufffd\uaf6d\u907a\ufffd\ufffd\uc819\u8e42\ufffd : " + JsonUtil.toJson(simpleList));
        }

        return simpleList.get(0);
    }

    /**
     * last쪽 단일 조회용 입니다. 다만 바로 결과가 처리되서 돌아오는 것은 아니고
     * 내부적으로 list scan 해서 가져올때는 마지막 결과만 가져오도록 함
     */
    public <T> T getSimpleFindLastOne(T obj) {
        List<T> simpleList = getSimpleListByObject(obj);

        if (simpleList == null || simpleList.isEmpty()) {
            return null;
        }

        logger.info("[getSimpleFindFirstOne] \u8b70\uace0\uc276\ufffd\ub9c2 \uf9e4\uc496\uc94c \u7531\u044a\ub4aa\ufffd\ub4c3 \ufffd\ub2d4 : " + simpleList.size());

        if (simpleList.size() > 1) {
            logger.info("[getSimpleFindFirstOne] \u7531\u044a\ub4aa\ufffd\ub4c3 \ufffd\uaf6d\u907a\ufffd\ufffd\uc819\u8e42\ufffd : " + JsonUtil.toJson(simpleList));
        }

        // "Last" means last in the order the mapper returned the rows; nothing is sorted here.
        return simpleList.get(simpleList.size() - 1);
    }

    /**
     * Returns null, not an empty list, when the mapper yields no rows.
     */
    public <T> List<T> getSimpleListByObject(T obj) {
        // DB에서 맵구조로 조회해 오고
        List<Map> simpleListInMap = getBasicMapper().getSimpleListByObject(obj);

        // Map List 구조를 다시 T list 로 구조로 변환해서 리턴해줌
        List<T> simpleListAfterPOJO = convertPOJOObject(simpleListInMap, obj);

        return simpleListAfterPOJO;
    }

    public <T> int getSimpleListCountByObject(T obj) {
        return getBasicMapper().getSimpleListCountByObject(obj);
    }

    /**
     * entity 로 지정한 컬럼의 max 값을 조회
     *
     * @param obj
     * @param entity
     * @return
     * @param <T>
     */
    public <T> String getSimpleMaxFunctionByObject(T obj, String entity) {
        return getBasicMapper().getSimpleMaxFunctionByObject(obj, entity);
    }

    /*********************** whereCondition 인자 처리용 일반 조회 서비스 영역 ***********************/
    /**
     * 조회 조건 쿼리 영역으로 where 조건 부분만 지정하도록
     * first쪽 단일 조회용 입니다. 다만 바로 결과가 처리되서 돌아오는 것은 아니고
     * 내부적으로 list scan 해서 가져올때는 첫번째 결과만 가져오도록 함
     */
    public <T> T getSimpleFindFirstOne(T obj, String whereCondition) {
        // Same conversion as the one-argument variant, but without the row-count logging.
        List<T> simpleList = getSimpleListByObject(obj, whereCondition);

        if (simpleList == null || simpleList.isEmpty()) {
            return null;
        }

        return simpleList.get(0);
    }

    public <T> List<T> getSimpleListByObject(T obj, String whereCondition) {
        List<Map> simpleListInMap = getBasicMapper().getSimpleListByObject(obj, whereCondition);
        List<T> simpleListAfterPOJO = convertPOJOObject(simpleListInMap, obj);

        return simpleListAfterPOJO;
    }

    public <T> int getSimpleListCountByObject(T obj, String whereCondition) {
        return getBasicMapper().getSimpleListCountByObject(obj, whereCondition);
    }

    /*********************** Insert, Update, Delete 영역 ***********************/
    public <T> void simpleInsert(T obj) {
        getBasicMapper().simpleInsert(obj);
    }

    /**
     * 단일 건 업데이트
     * @param obj
     * @param <T>
     */
    public <T> void simpleUpdate(T obj) {
        getBasicMapper().simpleUpdate(obj);
    }

    /**
     * obj 조건으로 삭제
     * @param obj
     * @param <T>
     */
    public <T> void simpleDelete(T obj) {
        getBasicMapper().simpleDelete(obj);
    }

    public <T> void simpleUpdate(T obj, String whereCondition) {
        getBasicMapper().simpleUpdate(obj, whereCondition);
    }

    public <T> void simpleDelete(T obj, String whereCondition) {
        getBasicMapper().simpleDelete(obj, whereCondition);
    }

    /*********************** 쿼리로 조회 요청시 처리 ***********************/
    public <T> List<T> getListFromRawQuery(String query, T obj) {
        // DB에서 맵구조로 조회해 오고
        List<Map> simpleListInMap = getBasicMapper().getListFromRawQuery(query);

        // Map List 구조를 다시 VO list 로 구조로 변환해서 리턴해줌
        // 테이블 컬럼명이 명확하지 않아 annotation 이용해서 처리
        List<T> simpleListAfterPOJO = convertPOJOObjectWithAnnotation(simpleListInMap, obj);

        // Null when the query returns no rows.
        return simpleListAfterPOJO;
    }

    /**
     * The whole result is fetched and converted before the first element is taken. Returns null
     * when the query returns nothing.
     */
    public <T> T getOneFromRawQuery(String query, T obj) {
        // DB에서 맵구조로 조회해 오고
        List<Map> simpleListInMap = getBasicMapper().getListFromRawQuery(query);

        // Map List 구조를 다시 VO list 로 구조로 변환해서 리턴해줌
        // 테이블 컬럼명이 명확하지 않아 annotation 이용해서 처리
        List<T> simpleListAfterPOJO = convertPOJOObjectWithAnnotation(simpleListInMap, obj);

        if (simpleListAfterPOJO == null || simpleListAfterPOJO.isEmpty()) {
            return null;
        }

        return simpleListAfterPOJO.get(0);
    }

    public int getCountFromRawQuery(String query) {
        return getBasicMapper().getCountFromRawQuery(query);
    }

    public long getSimpleCountMaxFromQuery(String query) {
        return getBasicMapper().getSimpleCountMaxFromQuery(query);
    }

    public BigDecimal getSimpleSumFromQuery(String query) {
        return getBasicMapper().getSimpleSumFromQuery(query);
    }

    public void simpleExcute(String string){
        getBasicMapper().simpleExcute(string);
    }

    /*********************** 내부 처리 Private 처리할 메소드 영역 ***********************/
    // 쿼리 직접 조회의 경우는 테이블 컬럼이 명확하지 않기때문에 어노테이션으로 DB컬럼명을 엔티티(VO) 컬럼명을 매핑하여 처리
    private <T> List<T> convertPOJOObjectWithAnnotation(List<Map> simpleListInMap, T typeDefinition) {
        // Returns null when there is nothing to convert. When rows exist but none convert, it
        // returns an empty list instead.
        if (simpleListInMap == null || simpleListInMap.isEmpty() || typeDefinition == null) {
            return null;
        }

        // 최종 결과 처림
        List<T> resultInfoList = new ArrayList<>();

        // 한 건씩 돌면서 POJO 처리
        for (Map oneMapInfo : simpleListInMap) {
            T convertedOneObj = convertOneMapInfoWithAnnotation(oneMapInfo, typeDefinition);

            // A row whose instance could not be created is dropped, so the result can be shorter
            // than the input.
            if (convertedOneObj != null) {
                resultInfoList.add(convertedOneObj);
            }
        }

        return resultInfoList;
    }

    // 한 건씩 실제 VO 객체로 변환 처리하는 영역
    // 각 attribute의 key값을 가져와서 그것을 필드에 지정된 어노테이션을 이용해서
    // POJO의 메소드 명을 추출해 낸 후 그것을 주입하도록 구현
    private <T> T convertOneMapInfoWithAnnotation(Map oneMapInfo, T typeDefinition) {
        if (oneMapInfo == null || oneMapInfo.size() <= 0 || typeDefinition == null) {
            return null;
        }

        Class classDefinition = typeDefinition.getClass();

        T resultObj = null;

        // vo 객체를 생성하는 과정
        try {
            // Needs an accessible no-arg constructor on the runtime class of typeDefinition.
            // Passing a subclass instance yields subclass results.
            resultObj = (T)classDefinition.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("[convertOneMapInfo] Class " + classDefinition.getName() + " \ufffd\ubfc9 \ufffd\ufffd\ufffd\ube2f\ufffd\ubfec VO \ufffd\uc08e\ufffd\uae6d\u6fe1\ufffd Instance \ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e.");
            // A failed instantiation discards the whole row, not just one field.
            return null;
        }

        // Map 을 돌면서 closure 처림
        for (Object key : oneMapInfo.keySet()) {
            // 1. key를 기반으로 어노테이션으로 매칭되는 setter 정보 가져와서 문자열 처리하기
            String setterNameFromKeyInfo = getSetterNameFromKeyObjWithAnnotation(key, typeDefinition);

            // 2. key에 해당하는 값을 Object 타입으로 뽑아내고 타입확인해서 강제 형 변환시켜줄 수 있도록
            Object mapValueObj = oneMapInfo.get(key);

            // 둘 중 하나라도 빈값인경우 처리할 필요가 없음
            if (StringUtils.isEmpty(setterNameFromKeyInfo) || mapValueObj == null) {
                // Skips keys that match no @ExtColumnName value in the class or its direct
                // superclass, and also skips null column values. The field keeps its default.
                continue;
            }

            // 3. 넘어와서 미리 인지해야할 대상들은 2개임 : Timestamp하고 Boolean... 이 둘은 String입장에서 적절한 처리 필요...
            Class parameterType = mapValueObj.getClass();

            // Timestamp and Boolean values always go to a String setter. A setter taking Timestamp
            // or Boolean is never called for them.
            if ("java.sql.Timestamp".equals(parameterType.getName())) {
                // 3-1. DB에서 나오는 Timestamp 타입은 yyyyMMddHHmmss 로 변환해서 String에 입력하도록
                Date conv = new Date();
                conv.setTime(((Timestamp) mapValueObj).getTime());

                // Formats in the JVM default time zone as 14 digits, dropping milliseconds. Keep
                // the formatter local, because SimpleDateFormat is not thread-safe.
                String formattedDate = new SimpleDateFormat("yyyyMMddHHmmss").format(conv);

                // 바로 셋팅하고 다음 건으로 넘어가기
                try {
                    Method setterTarget = classDefinition.getMethod(setterNameFromKeyInfo, String.class);
                    setterTarget.invoke(resultObj, formattedDate);
                    continue;
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.error("[convertOneMapInfo] Class " + classDefinition.getName() +
                            " \ufffd\ubfc9 \ufffd\ufffd\ufffd\ube2f\ufffd\ubfec \ufffd\uad87\uf9de\uc496\uc7fb\ufffd\uc29c\ufffd\uc4e3 \ufffd\uc41e\ufffd\ube33 String setter \ufffd\uc819\u8e42\ub300\ufffd\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. \ufffd\ube50\ufffd\ub5a6 \ufffd\uc819\u8e42\ub300\ub497 \u6d39\uba83\uae77 \uf9de\ufffd\ufffd\uad79\u5a9b\ubb10\ub572\ufffd\ub58e.");
                    // If no String setter exists, the value is dropped; there is no fallback to a
                    // Timestamp setter.
                    continue;
                }
            } else if ("java.lang.Boolean".equals(parameterType.getName())) {
                // 3-2. DB에서 넘어오는 Boolean 타입은 "true" / "false" 문자열로 String setter 에 입력
                String formattedBoolean = "false";
                if (mapValueObj == null) {
                    formattedBoolean = "false";
                } else if ((Boolean)mapValueObj) {
                    formattedBoolean = "true";
                }

                // 바로 셋팅하고 다음 건으로 넘어가기
                try {
                    Method setterTarget = classDefinition.getMethod(setterNameFromKeyInfo, String.class);
                    setterTarget.invoke(resultObj, formattedBoolean);
                    continue;
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.error("[convertOneMapInfo] Class " + classDefinition.getName() +
                            " \ufffd\ubfc9 \ufffd\ufffd\ufffd\ube2f\ufffd\ubfec \ufffd\uad87\uf9de\uc496\uc7fb\ufffd\uc29c\ufffd\uc4e3 \ufffd\uc41e\ufffd\ube33 String setter \ufffd\uc819\u8e42\ub300\ufffd\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. \ufffd\ube50\ufffd\ub5a6 \ufffd\uc819\u8e42\ub300\ub497 \u6d39\uba83\uae77 \uf9de\ufffd\ufffd\uad79\u5a9b\ubb10\ub572\ufffd\ub58e.");
                    continue;
                }
            }

            // 문제없는 값들의 경우 파라메터 타입따라 맞춰서 대고 처리하기
            Method setterTarget;
            try {
                // getMethod only finds public setters whose parameter type is exactly the value's
                // runtime class. For example, an Integer value matches setX(Integer) but not
                // setX(int), setX(Long) or setX(Number). A miss skips the field.
                setterTarget = classDefinition.getMethod(setterNameFromKeyInfo, parameterType);
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("[convertOneMapInfo] Class " + classDefinition.getName() +
                        " \ufffd\ubfc9 \ufffd\ufffd\ufffd\ube2f\ufffd\ubfec " + setterNameFromKeyInfo + " setter \ufffd\uc819\u8e42\ub300\ufffd\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. \ufffd\ube50\ufffd\ub5a6 \ufffd\uc819\u8e42\ub300\ub497 \u6d39\uba83\uae77 \uf9de\ufffd\ufffd\uad79\u5a9b\ubb10\ub572\ufffd\ub58e.");
                continue;
            }

            if (setterTarget == null) {
                continue;
            }

            // 여기서 obj에 setter 메소드로 값 wrapping 시켜주기
            try {
                // A failing setter leaves that field at its default. The remaining keys are still
                // applied, and the partly filled object is returned.
                setterTarget.invoke(resultObj, mapValueObj);
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("[convertOneMapInfo] Class " + classDefinition.getName() +
                        " \ufffd\ubfc9 \ufffd\ufffd\ufffd\ube2f\ufffd\ubfec " + setterNameFromKeyInfo + " setter\ufffd\ube3f\ufffd\ub2d4\u745c\ufffd \ufffd\uc1a2\ufffd\uc29c\ufffd\ube2f\ufffd\ubfec \ufffd\uc819\u8e42\ub300\ufffd\ufffd \ufffd\ufffd\ufffd\uc623\ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. \ufffd\ube50\ufffd\ub5a6 \ufffd\uc819\u8e42\ub300\ub497 \u6d39\uba83\uae77 \uf9de\ufffd\ufffd\uad79\u5a9b\ubb10\ub572\ufffd\ub58e.");
            }
        }

        return resultObj;
    }

    private <T> String getSetterNameFromKeyObjWithAnnotation(Object key, T typeDefinition) {
        if (key == null || typeDefinition == null) {
            return null;
        }

        Field[] declaredFields = typeDefinition.getClass().getDeclaredFields();

        // The first matching field wins. getDeclaredFields order is unspecified, so two fields
        // carrying the same annotation value resolve unpredictably. This scan runs for every key
        // of every row.
        for (int i = 0; i < declaredFields.length; i ++) {
            Field field = declaredFields[i];

            // 해당 필드로부터 어노테이션 정보 가져오기
            ExtColumnName annotation = field.getAnnotation(ExtColumnName.class);

            if (annotation != null) {
                // ExtColumnName 어노테이션으로 설정된 DB용 컬럼명 정보 가져와서
                String dbFieldName = annotation.value();

                // Map으로 돌고있는 key를 이것과 대응(대소문자 구분 없이) 시켰을때 참이면
                if (dbFieldName.equalsIgnoreCase(key.toString())) {
                    // 테이블 컬럼 정보에 맞춰 돌고 있는 것이 아니라, 항상 엔티티 필드명으로 setter 생성하기 때문에
                    // 여기서 나온 엔티티 필드명으로 setter 명을 만든다.
                    return getSetterNameFromKeyObj(field.getName());
                } else {
                    continue;
                }
            }
        }

        // 여기까지 진행했으면 해당 VO의 super 객체에서 뽑아와야 할 가능성이 높기 때문에
        // 추가로 확인을 해본다.
        try {
            // superclass의 클래스정보 자체가 null 인 경우 getDeclaredFields() 도중
            // NullPointerException이 발생하므로 Exception에서 모두 수집해서 null 로 처리함
            Field[] superClassFields = typeDefinition.getClass().getSuperclass().getDeclaredFields();

            for (int i = 0; i < superClassFields.length; i ++) {
                Field field = superClassFields[i];

                // 해당 필드로부터 어노테이션 정보 가져오기
                ExtColumnName annotation = field.getAnnotation(ExtColumnName.class);

                if (annotation != null) {
                    // ExtColumnName 어노테이션으로 설정된 DB용 컬럼명 정보 가져와서
                    String dbFieldName = annotation.value();

                    // Map으로 돌고있는 key를 이것과 대응(대소문자 구분 없이) 시켰을때 참이면
                    if (dbFieldName.equalsIgnoreCase(key.toString())) {
                        // 테이블 컬럼 정보에 맞춰 돌고 있는 것이 아니라, 항상 엔티티 필드명으로 setter 생성하기 때문에
                        // 여기서 나온 엔티티 필드명으로 setter 명을 만든다.
                        return getSetterNameFromKeyObj(field.getName());
                    } else {
                        continue;
                    }
                }
            }

            // No annotated field in either class level matches the key.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            logger.info("[getSetterNameFromKeyObjWithAnnotation] \ufffd\uae3d\ufffd\uc41e \ufffd\uaca2\ufffd\uc612\ufffd\ub4aa \ufffd\uc819\u8e42\ufffd \ufffd\uc197\ufffd\uc524\u6028\uc1f1\uc819\u4ee5\ufffd \ufffd\uc0a4\u745c\uc10e\ucefb\ufffd\uae6e / \ufffd\ub732\ufffd\uc520\ufffd\uaf63 \ufffd\ubfbe\ufffd\uc4ec\ufffd\uc45d\u6fe1\ufffd \uf9e3\uc10e\u2501");

            return null;
        }
    }

    private <T> List<T> convertPOJOObject(List<Map> simpleListInMap, T typeDefinition) {
        if (simpleListInMap == null || simpleListInMap.isEmpty() || typeDefinition == null) {
            return null;
        }

        // 최종 결과 처림
        List<T> resultInfoList = new ArrayList<>();

        // 한 건씩 돌면서 POJO 처리
        for (Map oneMapInfo : simpleListInMap) {
            T convertedOneObj = convertOneMapInfo(oneMapInfo, typeDefinition);

            if (convertedOneObj != null) {
                resultInfoList.add(convertedOneObj);
            }
        }

        return resultInfoList;
    }

    /**
     * 한 건 Map 객체로 되돌아온 정보들을 명시적으로 지정된 VO객체로 변환하기 위한 함수
     * <b>주의사항</b> Mapping되는 VO의 setter 정보는 필드명으로부터 바로 조합된 메소드 명으로 생성되어야 함
     *
     * @param oneMapInfo
     * @param typeDefinition
     * @param <T>
     * @return
     */
    private <T> T convertOneMapInfo(Map oneMapInfo, T typeDefinition) {
        // An empty row map, or a null template, yields null, and the caller drops that row.
        if (oneMapInfo == null || oneMapInfo.size() <= 0 || typeDefinition == null) {
            return null;
        }

        Class classDefinition = typeDefinition.getClass();

        T resultObj = null;

        // vo 객체를 생성하는 과정
        try {
            // Needs an accessible no-arg constructor on the runtime class; on failure the whole
            // row is discarded.
            resultObj = (T)classDefinition.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("[convertOneMapInfo] Class " + classDefinition.getName() + " \ufffd\ubfc9 \ufffd\ufffd\ufffd\ube2f\ufffd\ubfec VO \ufffd\uc08e\ufffd\uae6d\u6fe1\ufffd Instance \ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e.");
            return null;
        }

        // Map 을 돌면서 closure 처림
        for (Object key : oneMapInfo.keySet()) {
            // 1. key를 기반으로 setter 메소드명 가져와서 문자열 처리하기
            String setterNameFromKeyInfo = getSetterNameFromKeyObjWithAnnotation(key, typeDefinition);

            // 2. key에 해당하는 값을 Object 타입으로 뽑아내고 타입확인해서 강제 형 변환시켜줄 수 있도록
            Object mapValueObj = oneMapInfo.get(key);

            // 둘 중 하나라도 빈값인경우 처리할 필요가 없음
            if (StringUtils.isEmpty(setterNameFromKeyInfo) || mapValueObj == null) {
                // Keys with no matching @ExtColumnName, and null column values, are skipped.
                continue;
            }

            // 3. 넘어와서 미리 인지해야할 대상들은 2개임 : Timestamp하고 Boolean... 이 둘은 String입장에서 적절한 처리 필요...
            Class parameterType = mapValueObj.getClass();

            // Timestamp and Boolean values are only ever passed to a String setter, as in the
            // annotation variant.
            if ("java.sql.Timestamp".equals(parameterType.getName())) {
                // 3-1. DB에서 나오는 Timestamp 타입은 yyyyMMddHHmmss 로 변환해서 String에 입력하도록
                Date conv = new Date();
                conv.setTime(((Timestamp) mapValueObj).getTime());

                // Default time zone, 14 digits, milliseconds dropped. The formatter stays local
                // because SimpleDateFormat is not thread-safe.
                String formattedDate = new SimpleDateFormat("yyyyMMddHHmmss").format(conv);

                // 바로 셋팅하고 다음 건으로 넘어가기
                try {
                    Method setterTarget = classDefinition.getMethod(setterNameFromKeyInfo, String.class);
                    setterTarget.invoke(resultObj, formattedDate);
                    continue;
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.error("[convertOneMapInfo] Class " + classDefinition.getName() +
                            " \ufffd\ubfc9 \ufffd\ufffd\ufffd\ube2f\ufffd\ubfec \ufffd\uad87\uf9de\uc496\uc7fb\ufffd\uc29c\ufffd\uc4e3 \ufffd\uc41e\ufffd\ube33 String setter \ufffd\uc819\u8e42\ub300\ufffd\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. \ufffd\ube50\ufffd\ub5a6 \ufffd\uc819\u8e42\ub300\ub497 \u6d39\uba83\uae77 \uf9de\ufffd\ufffd\uad79\u5a9b\ubb10\ub572\ufffd\ub58e.");
                    // Without a String setter the value is lost.
                    continue;
                }
            } else if ("java.lang.Boolean".equals(parameterType.getName())) {
                // 3-2. DB에서 넘어오는 Boolean 타입은 "true" / "false" 문자열로 String setter 에 입력
                String formattedBoolean = "false";
                if (mapValueObj == null) {
                    formattedBoolean = "false";
                } else if ((Boolean)mapValueObj) {
                    formattedBoolean = "true";
                }

                // 바로 셋팅하고 다음 건으로 넘어가기
                try {
                    Method setterTarget = classDefinition.getMethod(setterNameFromKeyInfo, String.class);
                    setterTarget.invoke(resultObj, formattedBoolean);
                    continue;
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.error("[convertOneMapInfo] Class " + classDefinition.getName() +
                            " \ufffd\ubfc9 \ufffd\ufffd\ufffd\ube2f\ufffd\ubfec \ufffd\uad87\uf9de\uc496\uc7fb\ufffd\uc29c\ufffd\uc4e3 \ufffd\uc41e\ufffd\ube33 String setter \ufffd\uc819\u8e42\ub300\ufffd\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. \ufffd\ube50\ufffd\ub5a6 \ufffd\uc819\u8e42\ub300\ub497 \u6d39\uba83\uae77 \uf9de\ufffd\ufffd\uad79\u5a9b\ubb10\ub572\ufffd\ub58e.");
                    continue;
                }
            }

            // 문제없는 값들의 경우 파라메터 타입따라 맞춰서 대고 처리하기
            Method setterTarget;
            try {
                // Requires a public setter whose parameter is exactly the value's runtime class; a
                // boxed value never matches a primitive parameter.
                setterTarget = classDefinition.getMethod(setterNameFromKeyInfo, parameterType);
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("[convertOneMapInfo] Class " + classDefinition.getName() +
                        " \ufffd\ubfc9 \ufffd\ufffd\ufffd\ube2f\ufffd\ubfec " + setterNameFromKeyInfo + " setter \ufffd\uc819\u8e42\ub300\ufffd\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. \ufffd\ube50\ufffd\ub5a6 \ufffd\uc819\u8e42\ub300\ub497 \u6d39\uba83\uae77 \uf9de\ufffd\ufffd\uad79\u5a9b\ubb10\ub572\ufffd\ub58e.");
                continue;
            }

            if (setterTarget == null) {
                continue;
            }

            // 여기서 obj에 setter 메소드로 값 wrapping 시켜주기
            try {
                // On failure the field stays at its default and the object is still returned.
                setterTarget.invoke(resultObj, mapValueObj);
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("[convertOneMapInfo] Class " + classDefinition.getName() +
                        " \ufffd\ubfc9 \ufffd\ufffd\ufffd\ube2f\ufffd\ubfec " + setterNameFromKeyInfo + " setter\ufffd\ube3f\ufffd\ub2d4\u745c\ufffd \ufffd\uc1a2\ufffd\uc29c\ufffd\ube2f\ufffd\ubfec \ufffd\uc819\u8e42\ub300\ufffd\ufffd \ufffd\ufffd\ufffd\uc623\ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. \ufffd\ube50\ufffd\ub5a6 \ufffd\uc819\u8e42\ub300\ub497 \u6d39\uba83\uae77 \uf9de\ufffd\ufffd\uad79\u5a9b\ubb10\ub572\ufffd\ub58e.");
            }
        }

        return resultObj;
    }

    /**
     * String key 값을 바탕으로 setter 조합해주기
     * 첫 글자를 대문자로 바꾸고 앞에 set 을 붙인다
     *
     * @param key
     * @return
     */
    private String getSetterNameFromKeyObj(Object key) {
        // Null or empty input gives null, which callers treat as "skip this key".
        if (key == null || StringUtils.isEmpty(key.toString())) {
            return null;
        }

        String entityName = key.toString();

        String firstCase = StringUtils.left(entityName, 1);
        // Only the first character is upper-cased and the rest is kept as is. "userName" becomes
        // "UserName", "user_nm" becomes "User_nm", and "a" becomes "A". substringAfter splits at
        // the first occurrence of the first character, which is index 0, so it returns the
        // remainder.
        String finalEntityName = StringUtils.upperCase(firstCase) + StringUtils.substringAfter(entityName, firstCase);

        return "set" + finalEntityName;
    }
}
